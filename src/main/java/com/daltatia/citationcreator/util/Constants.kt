/*
 * Shared constant values. The lowercase strings name citation source types, citation formats, the
 * preference file and the database, while the R.layout constants refer to element layouts and
 * DEFAULT_INPUT_TYPE gives text fields sentence capitalization.
 */
package com.daltatia.citationcreator.util

import android.text.InputType
import com.daltatia.citationcreator.R

const val ANTHOLOGY_COLLECTION = "anthology_collection"
const val APA = "apa"
/**
 * Preference file opened in private mode by getPrefs and syncOldPrefs; it holds the legacy keys
 * that syncOldPrefs deletes.
 */
const val APP_PREFERENCES = "grayt_apps_citation_maker_preferences"
const val BOOK = "book"
const val BOOK_PAINTING = "book_painting_sculpture_photograph"
const val BROADCAST = "broadcast"
const val COMMENT = "comment"
const val CONGRESSIONAL_DOCUMENT = "congressional_document"
const val CHICAGO = "chicago"
const val DATABASE_NAME = "citation_database"
const val DISSERTATION_THESIS = "dissertation_thesis"
const val EBOOK = "ebook"
const val EDITORIAL = "editorial"
const val EMAIL = "email"
const val ENCYCLOPEDIA_DICTIONARY = "encyclopedia"
const val ENTIRE_TV_SERIES = "entire_tv_series"
const val FILM_MOVIE = "film_movie"
const val FOREWORD_AFTERWORD = "foreword_afterword"
const val GOVERNMENT_PUBLICATION = "government_publication"
const val HARVARD = "harvard"
const val IEEE = "ieee"
const val JOURNAL = "journal"
/**
 * This key and the next are removed from the old preference file by syncOldPrefs.
 */
const val IN_APP_REVIEW_CITATION_COUNT = "com.daltatia.citationcreator.IN_APP_REVIEW_CITATION_COUNT"
const val IN_APP_REVIEW_REQUEST_ATTEMPTED = "com.daltatia.citationcreator.IN_APP_REVIEW_REQUEST_ATTEMPTED"
const val LETTER_TO_EDITOR = "letter_to_editor"
const val MAGAZINE = "magazine"
const val MLA = "mla"
const val MULTIPLE_VOLUMES = "multiple_volumes"
const val MUSEUM_PAINTING = "museum_painting_sculpture_photograph"
const val NEWSPAPER = "newspaper"
/**
 * Legacy default-format key: syncOldPrefs copies a stored "MLA" or "APA" as MLA or APA under
 * "format" in the default preferences, ignores any other value, then removes this key.
 */
const val OLD_PREF = "citation_maker_default_citation_format"
const val ONLINE_PAINTING = "online_painting_sculpture_photograph"
const val ONLINE_PUBLISHED_INTERVIEW = "online_published_interview"
const val OTHER_MUSIC = "other_music"
const val PAMPHLET = "pamphlet"
const val PERSONAL_INTERVIEW = "personal_interview"
const val PODCAST = "podcast"
/**
 * This key and the next are also removed by syncOldPrefs; their prefix differs from the in-app
 * review keys, so each string must match the key exactly as it was stored.
 */
const val PREFERENCE_APP_LAUNCH_TIMES_THRESHOLD = "com.citationcreator.APP_LAUNCH_TIMES_THRESHOLD"
const val PREFERENCE_DID_USER_CLICK_NO_THANKS = "com.citationcreator.DID_USER_CLICK_NO_THANKS"
const val PUBLISHED_INTERVIEW = "published_interview"
const val REVIEW = "review"
const val SINGLE_VOLUME = "single_volumes"
const val SPOTIFY_MUSIC = "spotify_music"
const val STREAMING_SERVICE = "streaming_service"
const val TWEET = "tweet"
const val VIDEO = "video"
const val WEBSITE = "website"


//Layouts
const val BELOW_IMAGE_FULL_EDIT_TEXT = R.layout.element_below_image_full_edit_text
/**
 * Element layout resource ids, which can be const because the compiler accepts the R.layout fields
 * as compile-time int constants.
 */
const val BELOW_IMAGE_FULL_DROPDOWN = R.layout.element_below_image_full_dropdown
const val BELOW_IMAGE_TWO_EDIT_TEXT = R.layout.element_below_image_two_edit_text
const val BELOW_IMAGE_HALF_EDIT_TEXT = R.layout.element_below_image_half_edit_text
const val IMAGE_FULL_EDIT_TEXT = R.layout.element_image_full_edit_text
const val IMAGE_FULL_DROPDOWN = R.layout.element_image_full_dropdown
const val IMAGE_TWO_EDIT_TEXT = R.layout.element_image_two_edit_text
const val IMAGE_HALF_EDIT_TEXT = R.layout.element_image_half_edit_text
const val TIME_PICKER = R.layout.element_time_picker
const val DATE_CHOOSER = R.layout.element_date_chooser
const val CONTRIBUTOR = R.layout.element_contributor

//Field Inputs
const val DEFAULT_INPUT_TYPE = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
