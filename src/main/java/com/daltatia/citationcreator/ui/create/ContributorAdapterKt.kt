package com.daltatia.citationcreator.ui.create

/**
 * Values returned by getItemViewType; they must stay distinct.
 */
const val VIEW_TYPE_TWO_NAMES = 0
const val VIEW_TYPE_ONE_NAME = 1
