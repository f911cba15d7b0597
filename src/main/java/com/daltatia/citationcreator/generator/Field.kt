/*
 * Defines the integer keys of the field map passed to generators. Key 0, CONTRIBUTORS, is where
 * getOrInitContributorList and contributorField keep the Contributor list. The date keys sit in
 * their own block from 100 to 109, apart from the keys 0 to 47. Because they serve as map keys,
 * each constant must stay unique.
 */
package com.daltatia.citationcreator.generator

object Field {
    const val CONTRIBUTORS = 0
    const val TITLE = 1
    const val EDITION = 2
    const val VOLUME = 3
    const val PUBLISHER = 4
    const val YEAR = 5
    const val PAGES = 6
    const val SECONDARY_TITLE = 7
    const val NUMBER = 8
    const val LINK = 9
    const val UPLOADER = 10
    const val USERNAME = 11
    const val PUBLISHER_LOCATION = 12
    const val VIDEO_LABEL = 13
    const val VIDEO_LENGTH = 14
    const val COUNTRY = 15
    const val STATE = 16
    const val CITY = 17
    const val MONTH = 18
    const val ENTRY = 19
    const val ORIGINAL_YEAR = 20
    const val GOVERNMENT = 21
    const val AGENCY = 22
    const val CONGRESS = 23
    const val SESSION = 24
    const val REPORT = 25
    const val INSTITUTION = 26
    const val DOCUMENT_TYPE = 27
    const val REPOSITORY = 28
    const val FIRST = 29
    const val LAST = 30
    const val SUBJECT = 31
    const val RECIPIENT = 32
    const val HANDLE = 33
    const val TWEET = 34
    const val TIME_POSTED = 35
    const val ISSUE = 36
    const val VIDEO_CHANNEL = 37
    const val WORK_TYPE = 38
    const val LARGER_WORK_TITLE = 39
    const val REVIEW_TITLE = 40
    const val INTERVIEWER = 41
    const val ARTIST = 42
    const val EMPHASIS = 43
    const val CALL_LETTERS = 44
    const val SEASON = 45
    const val EPISODE = 46
    const val NETWORK = 47
    /**
     * The date block begins at 100 with DATE_ACCESSED, not DATE_UPLOADED, so any new key must
     * avoid all existing numbers.
     */
    const val DATE_UPLOADED = 101
    const val DATE_ACCESSED = 100
    const val DATE_RETRIEVED = 102
    const val DATE_POSTED = 103
    const val DATE_PUBLISHED = 104
    const val DATE_MODIFIED = 105
    const val DATE_MESSAGE_SENT = 106
    const val DATE_INTERVIEWED = 107
    const val DATE_VIEWED = 108
    const val DATE_BROADCASTED = 109
}
