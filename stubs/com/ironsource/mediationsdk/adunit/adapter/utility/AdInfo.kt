// Stand-in for the ironSource SDK: what an ad callback is about (nothing that this project reads).
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo
