package com.calvelix.speed.booster.v119.popover

import androidx.appcompat.app.AppCompatActivity

/** The pop-over screen; the app only compares screens against its class. */
class PopActivity : AppCompatActivity()
