// Stand-in for the ironSource SDK: why a load or show failed.
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String)
