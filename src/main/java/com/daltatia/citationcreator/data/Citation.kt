/*
 * Room entity for one saved citation; an id of 0 lets Room generate it on insert.
 */
package com.daltatia.citationcreator.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity
data class Citation(
    val date: Calendar, val title: String, val citation: String,
    @field:PrimaryKey(autoGenerate = true) var citationId: Long = 0
)
