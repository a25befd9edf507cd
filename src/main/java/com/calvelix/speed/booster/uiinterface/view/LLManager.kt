package com.calvelix.speed.booster.uiinterface.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class LLManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
