package com.galbetec.lofi.model

import androidx.annotation.Keep
import h.f.c.j.i_2

/**
 *  SongVote is just for firebase database
 * */
@i_2
@Keep
data class SongVote(val id:String? = "",val title:String? = "",var upvotes:Int? = 0,var downvotes:Int? = 0)
