package com.pridalia.playx.topx.model

class HomeuEventk(var index: Int)
