/*
 * Builds, for each pairing of citation style and source type, the ordered list of Row records that
 * describes the input fields a citation form asks for. getLayoutData is the only public entry
 * point. It matches an exact key such as "mla|book" to one private builder and returns that
 * builder's list; any other key throws. Every builder creates a new list of new Row objects on
 * each call, so the functions share no state and need no call order. A Row pairs a numeric id with
 * a LayoutType and string, drawable or array resource ids. TwoEditText rows also carry a secondId
 * with second-field settings, and Contributor rows carry a list of contributor types.
 */
package com.daltatia.citationcreator.ui.layout

import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.data.Contributor

/**
 * Builds the MLA book form: a contributor row open to every type in ALL, then the title, edition,
 * publisher with city, year with original year, and pages. Ids act as field slots that recur
 * across builders. Here and in many other layouts, 1 is the main title, 4 a publisher-like body, 5
 * the year and 6 the pages, so changing an id moves a field into a different slot.
 */
private fun mlaBook(): List<Row> {
    // Each TwoEditText row fills two slots: id goes with titleResId and restrictions, and secondId
    // goes with the second* parameters. Here ids 4 and 12 share one row and ids 5 and 20 share
    // another, so the six rows returned cover eight ids (0, 1, 2, 4, 12, 5, 20, 6).
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.book_title_hint, iconResId = R.drawable.book_black_24px), // Book title
        Row(id = 2, type = LayoutType.HalfEditText, titleResId = R.string.edition_hint, restrictions = 2), // Book edition
        Row(id = 4, secondId = 12, type = LayoutType.TwoEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px,
            secondTitleResId = R.string.city_of_publication, secondDialogTextResId = R.string.city_of_publication_helper),
        Row(id = 5, secondId = 20, type = LayoutType.TwoEditText, titleResId = R.string.year_published_hint, restrictions = 2,
            secondTitleResId = R.string.original_year_published_hint, secondDialogTextResId = R.string.dialog_text_original_year),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3) // Pages
    )
}

/**
 * Builds the MLA journal form. The journal title fills id 1 and the article title fills id 7, so
 * the article sits in the secondary-title slot. Volume (3) and number (8) share one TwoEditText
 * row. The list ends with the link (9) and an access-date picker (100) whose helper text resource
 * is complete_if_online_only.
 */
private fun mlaJournal(): List<Row> {
    // In every builder here, each FullDatePicker row has an id of 100 or above, and no other row
    // type does. Id 100 always carries date_accessed_hint, so a new access-date row should reuse
    // 100 rather than a text-field id.
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.online_journal_title_hint, iconResId = R.drawable.book_black_24px), // Journal title
        Row(id = 3, secondId = 8, type = LayoutType.TwoEditText, titleResId = R.string.vol_hint, secondTitleResId = R.string.journal_number), // vol and num
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.article_title_hint, iconResId = R.drawable.ic_baseline_menu_article_book_24),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160), // Link
        Row(id = 100, type = LayoutType.FullDatePicker, titleResId = R.string.date_accessed_hint, helperTextResId = R.string.complete_if_online_only) // Access information
    )
}

/**
 * Builds the MLA website form. The website name fills id 1, the single page title fills id 7, the
 * published date uses 104, the link uses 9 and the accessed date uses 100. The two date pickers in
 * the list differ by id and title, and the accessed one adds the likely_to_change_helper_text
 * helper.
 */
private fun mlaWebsite(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.computer_black_24dp), // Website title
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.website_single_page_title), // Page Title
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint), // Date published
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160), // Website link
        Row(id = 100, type = LayoutType.FullDatePicker, titleResId = R.string.date_accessed_hint, helperTextResId = R.string.likely_to_change_helper_text) // Date Accessed
    )
}

/**
 * Builds the MLA video form. The hosting site takes id 1 with a movie icon, the video title takes
 * id 7, and the uploader takes id 10 with its own dialog text. The upload date uses picker id 101,
 * a separate slot from the published date 104 used by several other MLA builders, and there is no
 * access-date row.
 */
private fun mlaVideo(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.ic_movie_black_24dp),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.video_title_hint),
        Row(id = 10, type = LayoutType.FullEditText, titleResId = R.string.uploader_hint, dialogTextResId = R.string.dialog_text_video_uploader),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160),
        Row(id = 101, type = LayoutType.FullDatePicker, titleResId = R.string.date_uploaded_hint)
    )
}

/**
 * Builds the MLA encyclopedia or dictionary form, which has no Contributor row, so the list opens
 * with the work's name in id 1. Edition (2) and year (5) share one TwoEditText row with no
 * restrictions on either side. Volume (3) is half width, and the entry takes id 19. The volume and
 * pages rows both point at encyclopedia_dictionary_helper_text for their dialog.
 */
private fun mlaEncyclopediaDictionary(): List<Row> {
    return listOf(
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.encyclopedia_dictionary_name_hint, iconResId = R.drawable.book_black_24px),
        Row(id = 2, secondId = 5, type = LayoutType.TwoEditText, titleResId = R.string.edition_hint, secondTitleResId = R.string.year_published_hint),
        Row(id = 3, type = LayoutType.HalfEditText, titleResId = R.string.vol_hint, dialogTextResId = R.string.encyclopedia_dictionary_helper_text),
        Row(id = 19, type = LayoutType.FullEditText, titleResId = R.string.entry, iconResId = R.drawable.ic_baseline_speaker_notes_24),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.encyclopedia_dictionary_helper_text)
    )
}

/**
 * Builds the MLA foreword or afterword form. The contributor row is narrowed to two types,
 * Contributor.SECTION_AUTHOR and Contributor.COMPLETE_WORK_AUTHOR, with its own helper text. The
 * section name in id 7 is a FullDropdown whose choices come from R.array.book_sections rather than
 * free text. The year pair sets both restrictions and secondRestrictions to 2.
 */
private fun mlaForewordAfterword(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = listOf(Contributor.SECTION_AUTHOR, Contributor.COMPLETE_WORK_AUTHOR), helperTextResId = R.string.author_of_piece_helper_text),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.title_of_complete_work, iconResId = R.drawable.book_black_24px), // Book title
        Row(id = 7, arrayResId = R.array.book_sections, type = LayoutType.FullDropdown, titleResId = R.string.name_of_section),
        Row(id = 2, type = LayoutType.HalfEditText, titleResId = R.string.edition_hint, restrictions = 2),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px), // Publisher
        Row(id = 5, secondId = 20, type = LayoutType.TwoEditText, titleResId = R.string.year_published_hint, restrictions = 2,
            secondTitleResId = R.string.original_year_published_hint, secondDialogTextResId = R.string.dialog_text_original_year, secondRestrictions = 2),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3)
    )
}

/**
 * Builds the MLA government publication form. Government (21) and agency (22) appear only here and
 * in mlaCongressionalDocument, and the agency row has a dialog text resource. The publisher keeps
 * slot 4. The closing year row sets no restrictions value, unlike the book-style year rows that
 * pass 2.
 */
private fun mlaGovernmentPublication(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.title, iconResId = R.drawable.ic_baseline_menu_article_book_24),
        Row(id = 21, type = LayoutType.FullEditText, titleResId = R.string.government, iconResId = R.drawable.ic_baseline_account_balance_24), // Government
        Row(id = 22, type = LayoutType.FullEditText, titleResId = R.string.agency, dialogTextResId = R.string.government_agency_helper_text),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint) // Year Published
    )
}

/**
 * Builds the MLA congressional document form, which has no Contributor row. After the same title,
 * government and agency rows as mlaGovernmentPublication, the congress number (23) and session
 * number (24) share one row, with restrictions 3 on each side. The report number (25) is half
 * width with restrictions 3, followed by publisher and year.
 */
private fun mlaCongressionalDocument(): List<Row> {
    return listOf(
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.title, iconResId = R.drawable.ic_baseline_menu_article_book_24),
        Row(id = 21, type = LayoutType.FullEditText, titleResId = R.string.government, iconResId = R.drawable.ic_baseline_account_balance_24), // Government
        Row(id = 22, type = LayoutType.FullEditText, titleResId = R.string.agency, dialogTextResId = R.string.government_agency_helper_text),
        Row(id = 23, secondId = 24, type = LayoutType.TwoEditText, titleResId = R.string.number_of_congress_hint, restrictions = 3,
            secondTitleResId = R.string.session_number_hint, secondRestrictions = 3),
        Row(id = 25, type = LayoutType.HalfEditText, titleResId = R.string.report_number_hint, restrictions = 3),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint) // Year Published
    )
}

/**
 * Builds the MLA dissertation or thesis form with contributors limited to the AUTHOR list. The
 * document type takes id 27 as free text. The institution takes id 26, the same slot the painting
 * builders use for the holding institution. The online repository takes id 28 with a dialog text
 * resource named for online repositories.
 */
private fun mlaDissertationThesis(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.title, iconResId = R.drawable.ic_baseline_menu_article_book_24),
        Row(id = 27, type = LayoutType.FullEditText, titleResId = R.string.document_type_hint),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2),
        Row(id = 26, type = LayoutType.FullEditText, titleResId = R.string.institution_hint, iconResId = R.drawable.ic_round_location_city_24),
        Row(id = 28, type = LayoutType.FullEditText, titleResId = R.string.online_repository_hint, iconResId = R.drawable.ic_round_storage_24,
            dialogTextResId = R.string.complete_if_from_online_repository)
    )
}

/**
 * Builds the MLA magazine form with AUTHOR contributors. The magazine title is in id 1 and the
 * article title in id 7. The publication time is a FullDatePicker on id 104 instead of a
 * half-width year field on id 5, so this form collects no id 5. Pages close the list with
 * restrictions 3.
 */
private fun mlaMagazine(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.magazine_title_hint, iconResId = R.drawable.ic_baseline_menu_article_book_24), // Magazine Title
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.magazine_article_title),
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3)
    )
}

/**
 * Builds the MLA newspaper form. mlaEditorial and mlaLetterToEditor return the same rows in the
 * same order and differ only in the titleResId of the id 7 row, so a change to one of these three
 * usually needs matching edits in the other two. Edition (2) and city (17) share one row, each
 * with its own dialog text.
 */
private fun mlaNewspaper(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.newspaper_title_hint, iconResId = R.drawable.ic_baseline_menu_article_book_24), // Newspaper Title
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.newspaper_article_hint),
        Row(id = 2, secondId = 17, type = LayoutType.TwoEditText, titleResId = R.string.edition_hint, dialogTextResId = R.string.magazine_edition_dialog_text,
            secondTitleResId = R.string.city_published_hint, secondDialogTextResId = R.string.newspaper_city_dialog_text),
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages)
    )
}

/**
 * Builds the MLA e-book form. It matches mlaBook with the edition row removed, the city and
 * original year taken out of their TwoEditText pairs, and publisher (4) and year (5) left as
 * single rows. The year row still passes restrictions 2 and the pages row restrictions 3, as in
 * mlaBook.
 */
private fun mlaEbook(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.book_title_hint, iconResId = R.drawable.book_black_24px), // Book Title
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px), // Publisher
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2), // Year
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3)
    )
}

/**
 * Builds the MLA email form. Instead of a Contributor row, the message author is typed as first
 * name (29) and last name (30) in one TwoEditText row. That row sets rowHelperTextResId rather
 * than helperTextResId. The subject (31), recipient name (32) and date sent (106) follow.
 */
private fun mlaEmail(): List<Row> {
    return listOf(
        Row(id = 29, secondId = 30, type = LayoutType.TwoEditText, titleResId = R.string.first_name, iconResId = R.drawable.person_black_24px,
            secondTitleResId = R.string.last_name, rowHelperTextResId = R.string.message_author_helper),
        Row(id = 31, type = LayoutType.FullEditText, titleResId = R.string.subject_hint, iconResId = R.drawable.ic_round_email_24),
        Row(id = 32, type = LayoutType.FullEditText, titleResId = R.string.recipient_name),
        Row(id = 106, type = LayoutType.FullDatePicker, titleResId = R.string.date_message_sent)
    )
}

/**
 * Builds the MLA tweet form with no Contributor row. The user handle fills id 33 and the tweet
 * text fills id 34. The date posted (103) and time (35) both show the tweet_date_helper text. The
 * time picker's id 35 is below 100, so the 100-and-above id range holds only date pickers, not
 * time pickers.
 */
private fun mlaTweet(): List<Row> {
    return listOf(
        Row(id = 33, type = LayoutType.FullEditText, titleResId = R.string.twitter_user_handle_hint, iconResId = R.drawable.person_black_24px), // username
        Row(id = 34, type = LayoutType.FullEditText, titleResId = R.string.tweet),
        Row(id = 103, type = LayoutType.FullDatePicker, titleResId = R.string.date_posted, helperTextResId = R.string.tweet_date_helper),
        Row(id = 35, type = LayoutType.FullTimePicker, titleResId = R.string.tweet_time, helperTextResId = R.string.tweet_date_helper),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160)
    )
}

/**
 * Builds the MLA form for one volume of a multi-volume work. The multi-volume title fills id 1,
 * and the volume's own title fills id 7 with a dialog. Edition (2) is paired with the volume
 * number (3). Publisher with city and year with original year follow as in mlaBook, then pages.
 */
private fun mlaSingleVolume(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.multi_volume_title, iconResId = R.drawable.book_black_24px),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.volume_title, dialogTextResId = R.string.dialog_text_volume_title),
        Row(id = 2, secondId = 3, type = LayoutType.TwoEditText, titleResId = R.string.edition_hint, restrictions = 2, secondTitleResId = R.string.vol_hint),
        Row(id = 4, secondId = 12, type = LayoutType.TwoEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px,
            secondTitleResId = R.string.city_of_publication, secondDialogTextResId = R.string.city_of_publication_helper), // Publisher
        Row(id = 5, secondId = 20, type = LayoutType.TwoEditText, titleResId = R.string.year_published_hint, restrictions = 2,
            secondTitleResId = R.string.original_year_published_hint, secondDialogTextResId = R.string.dialog_text_original_year),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3)
    )
}

/**
 * Builds the MLA form for a multi-volume work as a whole. It is mlaSingleVolume without the
 * volume-title and pages rows. Id 3 carries total_vol_hint here instead of vol_hint, so the same
 * slot takes a different label depending on the key used.
 */
private fun mlaMultipleVolumes(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.multi_volume_title, iconResId = R.drawable.book_black_24px),
        Row(id = 2, secondId = 3, type = LayoutType.TwoEditText, titleResId = R.string.edition_hint, restrictions = 2, secondTitleResId = R.string.total_vol_hint),
        Row(id = 4, secondId = 12, type = LayoutType.TwoEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px,
            secondTitleResId = R.string.city_of_publication, secondDialogTextResId = R.string.city_of_publication_helper), // Publisher
        Row(id = 5, secondId = 20, type = LayoutType.TwoEditText, titleResId = R.string.year_published_hint, restrictions = 2,
            secondTitleResId = R.string.original_year_published_hint, secondDialogTextResId = R.string.dialog_text_original_year)
    )
}

/**
 * Builds the MLA pamphlet form: contributors from ALL, the title with a map icon, publisher paired
 * with city of publication, and a half-width year with restrictions 2. There is no pages or link
 * row.
 */
private fun mlaPamphlet(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.pamphlet_title_hint, iconResId = R.drawable.ic_baseline_map_24),
        Row(id = 4, secondId = 12, type = LayoutType.TwoEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px,
            secondTitleResId = R.string.city_of_publication, secondDialogTextResId = R.string.city_of_publication_helper), // Publisher
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2)
    )
}

/**
 * Builds the MLA review form. Contributors come from MLA_REVIEW_CONTRIBUTORS, with a row-level
 * helper text. The review's own title takes id 40, while id 1 holds the periodical title. The
 * reviewed larger work's title takes id 39, and its kind is a FullDropdown on id 38 filled from
 * R.array.review_work_types. The pages row here sets no restrictions.
 */
private fun mlaReview(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = MLA_REVIEW_CONTRIBUTORS, rowHelperTextResId = R.string.review_contributor_helper),
        Row(id = 40, type = LayoutType.FullEditText, titleResId = R.string.review_title, iconResId = R.drawable.ic_baseline_rate_review_24),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.periodical_title_hint, dialogTextResId = R.string.dialog_text_periodical_title),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, dialogTextResId = R.string.dialog_text_pages),
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint),
        Row(id = 39, type = LayoutType.FullEditText, titleResId = R.string.larger_work_title, iconResId = R.drawable.book_black_24px),
        Row(id = 38, arrayResId = R.array.review_work_types, type = LayoutType.FullDropdown, titleResId = R.string.work_type)
    )
}

/**
 * Builds the MLA editorial form. Its rows equal mlaNewspaper's except that the id 7 row uses
 * editorial_hint as its title.
 */
private fun mlaEditorial(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.newspaper_title_hint, iconResId = R.drawable.ic_baseline_menu_article_book_24), // Newspaper Title
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.editorial_hint),
        Row(id = 2, secondId = 17, type = LayoutType.TwoEditText, titleResId = R.string.edition_hint, dialogTextResId = R.string.magazine_edition_dialog_text,
            secondTitleResId = R.string.city_published_hint, secondDialogTextResId = R.string.newspaper_city_dialog_text),
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages)
    )
}

/**
 * Builds the MLA letter-to-the-editor form. Its rows equal mlaNewspaper's except that the id 7 row
 * uses letter_hint as its title.
 */
private fun mlaLetterToEditor(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.newspaper_title_hint, iconResId = R.drawable.ic_baseline_menu_article_book_24), // Newspaper Title
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.letter_hint),
        Row(id = 2, secondId = 17, type = LayoutType.TwoEditText, titleResId = R.string.edition_hint, dialogTextResId = R.string.magazine_edition_dialog_text,
            secondTitleResId = R.string.city_published_hint, secondDialogTextResId = R.string.newspaper_city_dialog_text),
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages)
    )
}

/**
 * Builds the MLA form for a painting, sculpture or photograph viewed online, with contributors
 * from ARTIST. The first five rows match mlaMuseumPainting: title, year (5, unrestricted),
 * institution (26) and location, where the location reuses the city slot 17 with a
 * painting-location dialog. The site name goes in id 7 because id 1 already holds the art title.
 * The link and access date follow.
 */
private fun mlaOnlinePainting(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ARTIST),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.art_title_hint, iconResId = R.drawable.ic_baseline_image_24),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.art_year_hint),
        Row(id = 26, type = LayoutType.FullEditText, titleResId = R.string.institution_hint, iconResId = R.drawable.business_black_24px,
            dialogTextResId = R.string.dialog_text_art_institution),
        Row(id = 17, type = LayoutType.HalfEditText, titleResId = R.string.city_published_hint, dialogTextResId = R.string.dialog_text_painting_location),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.ic_baseline_link_24),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, restrictions = 160),
        Row(id = 100, type = LayoutType.FullDatePicker, titleResId = R.string.date_accessed_hint)
    )
}

/**
 * Builds the MLA form for an artwork seen in a museum. It returns exactly the first five rows of
 * mlaOnlinePainting, with no site, link or date rows.
 */
private fun mlaMuseumPainting(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ARTIST),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.art_title_hint, iconResId = R.drawable.ic_baseline_image_24),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.art_year_hint),
        Row(id = 26, type = LayoutType.FullEditText, titleResId = R.string.institution_hint, iconResId = R.drawable.business_black_24px,
            dialogTextResId = R.string.dialog_text_art_institution),
        Row(id = 17, type = LayoutType.HalfEditText, titleResId = R.string.city_published_hint, dialogTextResId = R.string.dialog_text_painting_location)
    )
}

/**
 * Builds the MLA form for an artwork reproduced in a book. The contributor row uses ARTIST_AUTHOR
 * with a row helper. The next four rows match mlaMuseumPainting. The book's title then goes in id
 * 7, since id 1 is the art title, followed by edition (2), publisher (4) and pages (6).
 */
private fun mlaBookPainting(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ARTIST_AUTHOR, rowHelperTextResId = R.string.book_painting_contributors_helper),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.art_title_hint, iconResId = R.drawable.ic_baseline_image_24),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.art_year_hint),
        Row(id = 26, type = LayoutType.FullEditText, titleResId = R.string.institution_hint, iconResId = R.drawable.business_black_24px,
            dialogTextResId = R.string.dialog_text_art_institution),
        Row(id = 17, type = LayoutType.HalfEditText, titleResId = R.string.city_published_hint, dialogTextResId = R.string.dialog_text_painting_location),

        // The book the artwork appears in
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.book_title_hint, iconResId = R.drawable.book_black_24px),
        Row(id = 2, type = LayoutType.HalfEditText, titleResId = R.string.edition_hint, restrictions = 2),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, dialogTextResId = R.string.dialog_text_pages, restrictions = 3)
    )
}

/**
 * Builds the MLA comment form with no Contributor row. The commenter's username fills id 11, the
 * article title fills id 1 and the publisher fills id 4. The date (103) and time (35) pickers
 * follow the same pairing as mlaTweet but without helper text, and the link closes the list.
 */
private fun mlaComment(): List<Row> {
    return listOf(
        Row(id = 11, type = LayoutType.FullEditText, titleResId = R.string.username_hint, iconResId = R.drawable.person_black_24px), // username
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.article_title_hint, iconResId = R.drawable.ic_baseline_menu_article_book_24),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint),
        Row(id = 103, type = LayoutType.FullDatePicker, titleResId = R.string.comment_date_hint),
        Row(id = 35, type = LayoutType.FullTimePicker, titleResId = R.string.comment_time_hint),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160)
    )
}

/**
 * Builds the MLA personal interview form, which has only two rows: the interviewee's first (29)
 * and last (30) name in one TwoEditText row with a person icon, and the interview date on picker
 * id 107.
 */
private fun mlaPersonalInterview(): List<Row> {
    return listOf(
        Row(id = 29, secondId = 30, type = LayoutType.TwoEditText, titleResId = R.string.interviewee_first_name, iconResId = R.drawable.person_black_24px,
            secondTitleResId = R.string.interviewee_last_name), // Interviewee
        Row(id = 107, type = LayoutType.FullDatePicker, titleResId = R.string.date_interviewed_hint)
    )
}

/**
 * Builds the MLA published interview form. The interview title, interviewee (29/30) and
 * interviewer (41) come first. The Contributor row is fourth rather than first and is limited to
 * AUTHOR_EDITOR with a row helper. The larger work's title (39), volume with number (3/8), year
 * and pages follow, as in the journal layouts.
 */
private fun mlaPublishedInterview(): List<Row> {
    return listOf(
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.interview_title_hint, iconResId = R.drawable.ic_baseline_rate_review_24),
        Row(id = 29, secondId = 30, type = LayoutType.TwoEditText, titleResId = R.string.interviewee_first_name,
            secondTitleResId = R.string.interviewee_last_name), // Interviewee
        Row(id = 41, type = LayoutType.FullEditText, titleResId = R.string.interviewer_hint, dialogTextResId = R.string.dialog_text_interviewer), // Interviewer
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR_EDITOR, rowHelperTextResId = R.string.published_review_contributor_helper),
        Row(id = 39, type = LayoutType.FullEditText, titleResId = R.string.larger_work_title, iconResId = R.drawable.book_black_24px,
            dialogTextResId = R.string.dialog_text_published_interview_work_title),
        Row(id = 3, secondId = 8, type = LayoutType.TwoEditText, titleResId = R.string.vol_hint, secondTitleResId = R.string.journal_number),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, dialogTextResId = R.string.dialog_text_pages, restrictions = 3)
    )
}

/**
 * Builds the MLA online published interview form. It has no Contributor row, and the interview
 * title, interviewee and interviewer rows match mlaPublishedInterview. The website name goes in id
 * 7 and the website publisher in slot 4 with a dialog. The published (104) and accessed (100) date
 * pickers follow, and the link comes last.
 */
private fun mlaOnlinePublishedInterview(): List<Row> {
    return listOf(
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.interview_title_hint, iconResId = R.drawable.ic_baseline_rate_review_24),
        Row(id = 29, secondId = 30, type = LayoutType.TwoEditText, titleResId = R.string.interviewee_first_name,
            secondTitleResId = R.string.interviewee_last_name), // Interviewee
        Row(id = 41, type = LayoutType.FullEditText, titleResId = R.string.interviewer_hint, dialogTextResId = R.string.dialog_text_interviewer), // Interviewer
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.computer_black_24dp),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.website_publisher_hint, dialogTextResId = R.string.dialog_text_website_publisher),
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint),
        Row(id = 100, type = LayoutType.FullDatePicker, titleResId = R.string.date_accessed_hint),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160)
    )
}

/**
 * Builds the music form that two keys share, "mla|spotify_music" and "mla|other_music". The artist
 * is a plain text field on id 42 rather than a Contributor row. The album takes id 1 and the song
 * id 7, the recording manufacturer sits in slot 4, the year is unrestricted, and a link row closes
 * the list.
 */
private fun mlaMusic(): List<Row> {
    return listOf(
        Row(id = 42, type = LayoutType.FullEditText, titleResId = R.string.music_artist, iconResId = R.drawable.person_black_24px), // artist
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.album, iconResId = R.drawable.ic_baseline_audiotrack_24),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.song),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.recording_manufacturer, iconResId = R.drawable.business_black_24px),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160)
    )
}

/**
 * Builds the MLA film form. Contributors come from DIRECTOR_PERFORMER with a row helper. The
 * studio or distributor fills publisher slot 4, and a half-width year with no restrictions ends
 * the list.
 */
private fun mlaFilmMovie(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = DIRECTOR_PERFORMER, rowHelperTextResId = R.string.helper_film_movie_contributors),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.movie_title_hint, iconResId = R.drawable.ic_movie_black_24dp),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.studio_or_distributor_hint, iconResId = R.drawable.business_black_24px),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint)
    )
}

/**
 * Builds the MLA podcast form with no Contributor row. The series fills id 1 and the episode fills
 * id 7. The podcast network uses publisher slot 4, as its trailing comment notes. The published
 * date (104) and link follow.
 */
private fun mlaPodcast(): List<Row> {
    return listOf(
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.series_hint, iconResId = R.drawable.ic_baseline_audiotrack_24),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.episode_hint),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px), // Podcast Network
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160)
    )
}

/**
 * Builds the MLA anthology or collection form. Contributors come from AUTHOR_EDITOR with a helper
 * text. The anthology title takes id 1 and the individual piece id 7. Publisher, year
 * (restrictions 2) and pages (restrictions 3) follow.
 */
private fun mlaAnthologyCollection(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR_EDITOR, rowHelperTextResId = R.string.anthology_collection_contributors_helper),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.anthology_collection_title, iconResId = R.drawable.book_black_24px), // Anthology Title
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.work_title, iconResId = R.drawable.ic_baseline_menu_article_book_24), // Piece Title
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px), // Publisher
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3)
    )
}

/**
 * Builds the MLA broadcast form with no Contributor row. The network takes id 47 instead of
 * publisher slot 4. City (17) and station call letters (44) share one row, and only the station
 * side sets a restrictions value, 4096, which no other row here uses. The broadcast date uses
 * picker id 109.
 */
private fun mlaBroadcast(): List<Row> {
    return listOf(
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.series_program_hint, iconResId = R.drawable.ic_movie_black_24dp), // Series
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.episode_hint), // Episode
        Row(id = 47, type = LayoutType.FullEditText, titleResId = R.string.network_hint, iconResId = R.drawable.business_black_24px), // Network
        Row(id = 17, secondId = 44, type = LayoutType.TwoEditText, titleResId = R.string.city_published_hint,
            secondTitleResId = R.string.station_call_letters, secondRestrictions = 4096), // City published and station call letters
        Row(id = 109, type = LayoutType.FullDatePicker, titleResId = R.string.date_broadcasted) // Date broadcasted
    )
}

/**
 * Builds the MLA streaming-service form. Season number (45) and episode number (46) share one row,
 * with restrictions 2 on each side. The service takes publisher slot 4, and the network keeps id
 * 47 as in mlaBroadcast. The link row uses link_hint_no_doi instead of the link_hint title that
 * the other link rows use.
 */
private fun mlaStreamingService(): List<Row> {
    return listOf(
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.series_program_hint, iconResId = R.drawable.ic_movie_black_24dp), // Series
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.episode_hint), // Episode
        Row(id = 45, secondId = 46, type = LayoutType.TwoEditText, titleResId = R.string.season_number_hint, restrictions = 2,
            secondTitleResId = R.string.episode_number_hint, secondRestrictions = 2), // Season and episode numbers
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.streaming_service_hint, iconResId = R.drawable.business_black_24px), // Streaming platform
        Row(id = 47, type = LayoutType.FullEditText, titleResId = R.string.network_hint), // Network
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint), // Date published
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint_no_doi, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160) // Link
    )
}

/**
 * Builds the MLA form for a whole TV series, with contributors from CREATOR. The series title
 * takes id 1, the producer fills publisher slot 4, and an unrestricted half-width year ends the
 * list.
 */
private fun mlaEntireTvSeries(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = CREATOR),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.series_program_hint, iconResId = R.drawable.ic_movie_black_24dp), // Series
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.producer_hint, iconResId = R.drawable.business_black_24px),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint) // year published
    )
}

/**
 * Builds the APA book form. Edition (2) is paired with volume (3), and only the edition side is
 * restricted. The publisher stands alone on a full row, followed by the year (restrictions 2) and
 * pages (restrictions 3). Unlike mlaBook, there is no city or original-year field.
 */
private fun apaBook(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.book_title_hint, iconResId = R.drawable.book_black_24px),
        Row(id = 2, secondId = 3, type = LayoutType.TwoEditText, titleResId = R.string.edition_hint, restrictions = 2, secondTitleResId = R.string.vol_hint), // Book edition
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px), // Publisher
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2), // year
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3)
    )
}

/**
 * Builds the APA journal form. Its rows equal mlaJournal's except for the final picker, which uses
 * id 102 with date_retrieved_hint instead of id 100 with date_accessed_hint, so APA's retrieval
 * date sits in its own slot.
 */
private fun apaJournal(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.online_journal_title_hint, iconResId = R.drawable.book_black_24px),
        Row(id = 3, secondId = 8, type = LayoutType.TwoEditText, titleResId = R.string.vol_hint, secondTitleResId = R.string.journal_number),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.article_title_hint, iconResId = R.drawable.ic_baseline_menu_article_book_24),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160),
        Row(id = 102, type = LayoutType.FullDatePicker, titleResId = R.string.date_retrieved_hint, helperTextResId = R.string.complete_if_online_only)
    )
}

/**
 * Builds the APA website form. Its rows follow mlaWebsite's, but the published date uses picker id
 * 103 instead of 104, and the last picker is the retrieval date 102 instead of the access date
 * 100. Id 103 carries different titles elsewhere (date_posted in mlaTweet, comment_date_hint in
 * mlaComment).
 */
private fun apaWebsite(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.computer_black_24dp),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.website_single_page_title),
        Row(id = 103, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160),
        Row(id = 102, type = LayoutType.FullDatePicker, titleResId = R.string.date_retrieved_hint, helperTextResId = R.string.likely_to_change_helper_text)
    )
}

/**
 * Builds the APA video form. A username field on id 11 replaces the uploader field on id 10 that
 * mlaVideo uses. The published date takes picker id 103, and there is no access or retrieval date.
 */
private fun apaVideo(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.ic_movie_black_24dp),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.video_title_hint),
        Row(id = 11, type = LayoutType.FullEditText, titleResId = R.string.username_hint),
        Row(id = 103, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160)
    )
}

/**
 * Builds the Chicago book form. The publisher location (12) and year (5) share one TwoEditText
 * row, with the year restricted through secondRestrictions 2. The list has no edition or pages
 * rows.
 */
private fun chicagoBook(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.book_title_hint, iconResId = R.drawable.book_black_24px),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px),
        Row(id = 12, secondId = 5, type = LayoutType.TwoEditText, titleResId = R.string.publisher_location_hint,
            secondTitleResId = R.string.year_published_hint, secondRestrictions = 2)
    )
}

/**
 * Builds the Chicago journal form. Its rows equal mlaJournal's, including the access-date id 100,
 * and differ only in that picker's helper text, required_by_instructor_only.
 */
private fun chicagoJournal(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.online_journal_title_hint, iconResId = R.drawable.book_black_24px), // Journal title
        Row(id = 3, secondId = 8, type = LayoutType.TwoEditText, titleResId = R.string.vol_hint, secondTitleResId = R.string.journal_number), // vol and num
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2), // Journal year
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.article_title_hint, iconResId = R.drawable.ic_baseline_menu_article_book_24), // Article title
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3), // Pages
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160), // Link
        Row(id = 100, type = LayoutType.FullDatePicker, titleResId = R.string.date_accessed_hint, helperTextResId = R.string.required_by_instructor_only) // Date Accessed
    )
}

/**
 * Builds the Chicago website form, the only builder with three date pickers: published (104),
 * modified (105, used nowhere else) and accessed (100), whose helper text is
 * include_if_no_other_date. The website publisher fills slot 4 with a business icon, and the page
 * title uses website_page_title_hint.
 */
private fun chicagoWebsite(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.computer_black_24dp), // Website title
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.website_page_title_hint), // Page Title
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint), // Published date
        Row(id = 105, type = LayoutType.FullDatePicker, titleResId = R.string.date_modified_hint), // Modified date
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.website_publisher_hint, iconResId = R.drawable.business_black_24px), // Website publisher
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160), // Website link
        Row(id = 100, type = LayoutType.FullDatePicker, titleResId = R.string.date_accessed_hint, helperTextResId = R.string.include_if_no_other_date) // Date Accessed
    )
}

/**
 * Builds the Chicago video form. The running time fills id 14, a slot used nowhere else, as an
 * unrestricted FullEditText rather than a picker. The published date (104) comes before the link.
 */
private fun chicagoVideo(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.ic_movie_black_24dp), // Website title
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.video_title_hint), // video title
        Row(id = 14, type = LayoutType.FullEditText, titleResId = R.string.video_running_time_hint), // Video length
        Row(id = 104, type = LayoutType.FullDatePicker, titleResId = R.string.date_published_hint), // Date published
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160) // Website link
    )
}

/**
 * Builds the IEEE book form. Volume (3) comes first in its pair, so the edition's restriction is
 * set through secondRestrictions. Country (15) and state (16) share a row, as do city (17) and
 * year (5), where the year is unrestricted. Pages, link and access date close the list.
 */
private fun ieeeBook(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.book_title_hint, iconResId = R.drawable.book_black_24px), // Book title
        Row(id = 3, secondId = 2, type = LayoutType.TwoEditText, titleResId = R.string.vol_hint,
            secondTitleResId = R.string.edition_hint, secondRestrictions = 2),
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px),
        Row(id = 15, secondId = 16, type = LayoutType.TwoEditText, titleResId = R.string.country_published_hint,
            secondTitleResId = R.string.state_published_hint),
        Row(id = 17, secondId = 5, type = LayoutType.TwoEditText, titleResId = R.string.city_published_hint,
            secondTitleResId = R.string.year_published_hint),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3), // Pages
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160), // Website link
        Row(id = 100, type = LayoutType.FullDatePicker, titleResId = R.string.date_accessed_hint, helperTextResId = R.string.complete_if_online_only)
    )
}

/**
 * Builds the IEEE journal form with contributors limited to AUTHOR. The journal title has an extra
 * helper text. The journal number is restricted to 3 through secondRestrictions. The month is a
 * FullDropdown on id 18 filled from R.array.months, ahead of the half-width year row. There is no
 * access-date row.
 */
private fun ieeeJournal(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.online_journal_title_hint, iconResId = R.drawable.book_black_24px,
            helperTextResId = R.string.iee_journal_helper), // Journal title
        Row(id = 3, secondId = 8, type = LayoutType.TwoEditText, titleResId = R.string.vol_hint,
            secondTitleResId = R.string.journal_number, secondRestrictions = 3),
        Row(id = 18, secondId = 5, arrayResId = R.array.months, type = LayoutType.FullDropdown, titleResId = R.string.month_hint,
            iconResId = R.drawable.date_range_black_24dp),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.article_title_hint, iconResId = R.drawable.ic_baseline_menu_article_book_24), // Article title
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3), // Pages
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160) // DOI link
    )
}

/**
 * Builds the IEEE website form: contributors from ALL, the website name, the page title
 * (website_page_title_hint), the link and the access date on id 100 with no helper text.
 */
private fun ieeeWebsite(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = ALL),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.computer_black_24dp), // Website title
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.website_page_title_hint), // Page Title
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160), // Website link
        Row(id = 100, type = LayoutType.FullDatePicker, titleResId = R.string.date_accessed_hint)
    )
}

/**
 * Builds the IEEE video form. There is no Contributor row and no id 1 row. The video title fills
 * id 7 and carries the movie icon that the other video builders put on the site-name row. The
 * uploader (10), upload date (101), link and access date (100) follow.
 */
private fun ieeeVideo(): List<Row> {
    return listOf(
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.video_title_hint, iconResId = R.drawable.ic_movie_black_24dp), // video Title
        Row(id = 10, type = LayoutType.FullEditText, titleResId = R.string.uploader_hint), // video uploader
        Row(id = 101, type = LayoutType.FullDatePicker, titleResId = R.string.date_uploaded_hint),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160), // Website link
        Row(id = 100, type = LayoutType.FullDatePicker, titleResId = R.string.date_accessed_hint)
    )
}

/**
 * Builds the Harvard book form with contributors limited to AUTHOR. The edition is half width, and
 * the publisher stands alone. The location (12) and year (5) share one row in the same layout as
 * chicagoBook, and pages close the list.
 */
private fun harvardBook(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR), // Book author
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.book_title_hint, iconResId = R.drawable.book_black_24px), // Book title
        Row(id = 2, type = LayoutType.HalfEditText, titleResId = R.string.edition_hint, restrictions = 2), // Book edition
        Row(id = 4, type = LayoutType.FullEditText, titleResId = R.string.publisher_name_hint, iconResId = R.drawable.business_black_24px), // Publisher
        Row(id = 12, secondId = 5, type = LayoutType.TwoEditText, titleResId = R.string.publisher_location_hint,
            secondTitleResId = R.string.year_published_hint, secondRestrictions = 2), // City published, year published
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3) // Pages
    )
}

/**
 * Builds the Harvard journal form. Volume (3) is paired with issue (36, journal_issue) instead of
 * the number slot 8 that the other journal builders use. The final picker is the viewed date on id
 * 108, which harvardWebsite and harvardVideo also use.
 */
private fun harvardJournal(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.online_journal_title_hint, iconResId = R.drawable.book_black_24px),
        Row(id = 3, secondId = 36, type = LayoutType.TwoEditText, titleResId = R.string.vol_hint, secondTitleResId = R.string.journal_issue),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.year_published_hint, restrictions = 2),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.article_title_hint, iconResId = R.drawable.ic_baseline_menu_article_book_24),
        Row(id = 6, type = LayoutType.FullEditText, titleResId = R.string.pages_hint, iconResId = R.drawable.insert_drive_file_black_24px,
            dialogTextResId = R.string.dialog_text_pages, restrictions = 3),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160),
        Row(id = 108, type = LayoutType.FullDatePicker, titleResId = R.string.date_viewed_hint, helperTextResId = R.string.complete_if_online_only)
    )
}

/**
 * Builds the Harvard website form with AUTHOR contributors. The site's year is a half-width text
 * field on id 5 titled website_year_hint, not a date picker. The viewed date on picker id 108 has
 * no helper text.
 */
private fun harvardWebsite(): List<Row> {
    return listOf(
        Row(id = 0, type = LayoutType.Contributor, contributorTypes = AUTHOR),
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.computer_black_24dp),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.website_single_page_title),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.website_year_hint),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160),
        Row(id = 108, type = LayoutType.FullDatePicker, titleResId = R.string.date_viewed_hint)
    )
}

/**
 * Builds the Harvard video form with no Contributor row. The site name takes id 1, the video title
 * id 7 and the channel id 37, a slot used nowhere else. The year takes id 5 as unrestricted text,
 * followed by the link and the viewed date (108).
 */
private fun harvardVideo(): List<Row> {
    return listOf(
        Row(id = 1, type = LayoutType.FullEditText, titleResId = R.string.website_name_hint, iconResId = R.drawable.ic_movie_black_24dp),
        Row(id = 7, type = LayoutType.FullEditText, titleResId = R.string.video_title_hint),
        Row(id = 37, type = LayoutType.FullEditText, titleResId = R.string.video_channel_hint),
        Row(id = 5, type = LayoutType.HalfEditText, titleResId = R.string.video_year_hint),
        Row(id = 9, type = LayoutType.FullEditText, titleResId = R.string.link_hint, iconResId = R.drawable.ic_baseline_link_24, restrictions = 160),
        Row(id = 108, type = LayoutType.FullDatePicker, titleResId = R.string.date_viewed_hint)
    )
}

// Returns the input rows for a "format|source" key.
fun getLayoutData(sourceAndFormat: String): List<Row>{

    // Branches compare the whole string for equality, so case and the separator must match
    // exactly. For example, "apa|website" returns the six rows of apaWebsite, while "APA|website"
    // or "mla|single_volume" (the branch is "mla|single_volumes") reaches else, where error throws
    // IllegalStateException with "Could not find layout for APA|website". "mla|encyclopedia"
    // reaches mlaEncyclopediaDictionary. Both music keys return identical lists from mlaMusic, and
    // every call builds a new list.
    when(sourceAndFormat){

        "harvard|book" -> return harvardBook()

        "harvard|website" -> return harvardWebsite()

        "harvard|journal" -> return harvardJournal()

        "harvard|video" -> return harvardVideo()

        "ieee|book" -> return ieeeBook()

        "ieee|website" -> return ieeeWebsite()

        "ieee|journal" -> return ieeeJournal()

        "ieee|video" -> return ieeeVideo()

        "chicago|book" -> return chicagoBook()

        "chicago|journal" -> return chicagoJournal()

        "chicago|website" -> return chicagoWebsite()

        "chicago|video" -> return chicagoVideo()

        "apa|book" -> return apaBook()

        "apa|journal" -> return apaJournal()

        "apa|website" -> return apaWebsite()

        "apa|video" -> return apaVideo()

        "mla|letter_to_editor" -> return mlaLetterToEditor()

        "mla|online_painting_sculpture_photograph" -> return mlaOnlinePainting()

        "mla|museum_painting_sculpture_photograph" -> return mlaMuseumPainting()

        "mla|book_painting_sculpture_photograph" -> return mlaBookPainting()

        "mla|comment" -> return mlaComment()

        "mla|newspaper" -> return mlaNewspaper()

        "mla|magazine" -> return mlaMagazine()

        "mla|foreword_afterword" -> return mlaForewordAfterword()

        "mla|personal_interview" -> return mlaPersonalInterview()

        "mla|online_published_interview" -> return mlaOnlinePublishedInterview()

        "mla|published_interview" -> return mlaPublishedInterview()

        "mla|book" -> return mlaBook()

        "mla|ebook" -> return mlaEbook()

        "mla|email" -> return mlaEmail()

        "mla|tweet" -> return mlaTweet()

        "mla|podcast" -> return mlaPodcast()

        "mla|encyclopedia" -> return mlaEncyclopediaDictionary()

        "mla|congressional_document" -> return mlaCongressionalDocument()

        "mla|dissertation_thesis" -> return mlaDissertationThesis()

        "mla|entire_tv_series" -> return mlaEntireTvSeries()

        "mla|anthology_collection" -> return mlaAnthologyCollection()

        "mla|broadcast" -> return mlaBroadcast()

        "mla|streaming_service" -> return mlaStreamingService()

        "mla|film_movie" -> return mlaFilmMovie()

        "mla|government_publication" -> return mlaGovernmentPublication()

        "mla|journal" -> return mlaJournal()

        "mla|multiple_volumes" -> return mlaMultipleVolumes()

        "mla|pamphlet" -> return mlaPamphlet()

        "mla|review" -> return mlaReview()

        "mla|single_volumes" -> return mlaSingleVolume()

        "mla|video" -> return mlaVideo()

        "mla|website" -> return mlaWebsite()

        "mla|editorial" -> return mlaEditorial()

        "mla|spotify_music" -> return mlaMusic()

        "mla|other_music" -> return mlaMusic()

        else -> error("Could not find layout for $sourceAndFormat")
    }
}
