package com.galbetec.lofi.model

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

/**
 *  SongVote is just for firebase database
 * */
@IgnoreExtraProperties
@Keep
data class SongVote(val id:String? = "",val title:String? = "",var upvotes:Int? = 0,var downvotes:Int? = 0)
