package com.example.businessvideotwo.AGVideo

import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

/** The media engine the players are set up with; it plays through JiaoZi's platform MediaPlayer engine (no ExoPlayer here). */
class JZMediaExo(jzvd: Jzvd) : JZMediaSystem(jzvd)
