/*
 * Builds citation strings from a map of numbered fields. generate chooses a builder by the exact
 * source key. Five keys (book, anthology_collection, book_painting_sculpture_photograph, broadcast
 * and comment) go to builder methods in this class, and every other listed key hands mla8Citation
 * a format object; in both cases the resulting Citation is turned into a String with toString.
 * Each builder passes the fields map to mla8Citation with a block that declares elements one after
 * another, each naming a field key and an AppendType. The class keeps no fields of its own.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor

/**
 * generate and the book, journal-article and web-article builders override Generator; the other
 * builders belong to this class, some public and some private.
 */
class Mla8Generator : Generator {
    /**
     * Matching on source uses String equality, so keys are case-sensitive and must match exactly:
     * "Book" falls through to else. An unmatched key makes error() throw an IllegalStateException
     * naming that key, so no partial or empty citation is returned.
     */
    override fun generate(fields: Map<Int, Any>, source: String): String {
        return when (source) {
            "book" -> generateBook(fields).toString()
            "video" -> mla8Citation(fields, VideoFormat).toString()
            "single_volumes" -> mla8Citation(fields, SingleVolumeFormat).toString()
            "multiple_volumes" -> mla8Citation(fields, MultipleVolumesBlock).toString()
            "anthology_collection" -> generateAnthologyCollection(fields).toString()
            "entire_tv_series" -> mla8Citation(fields, EntireTvSeriesFormat).toString()
            "foreword_afterword" -> mla8Citation(fields, ForewordAfterwordFormat).toString()
            "encyclopedia" -> mla8Citation(fields, EncyclopediaDictionaryFormat).toString()
            "book_painting_sculpture_photograph" -> generateBookPainting(fields).toString()
            "online_painting_sculpture_photograph" -> mla8Citation(fields, OnlinePaintingBlock).toString()
            "museum_painting_sculpture_photograph" -> mla8Citation(fields, MuseumPaintingBlock).toString()
            "ebook" -> mla8Citation(fields, EBookFormat).toString()
            "journal" -> mla8Citation(fields, JournalArticleBlock).toString()
            "magazine" -> mla8Citation(fields, MagazineBlock).toString()
            "newspaper" -> mla8Citation(fields, NewspaperBlock).toString()
            "review" -> mla8Citation(fields, ReviewFormat).toString()
            "editorial" -> mla8Citation(fields, EditorialFormat).toString()
            "letter_to_editor" -> mla8Citation(fields, LetterToEditorBlock).toString()
            "website" -> mla8Citation(fields, WebArticleFormat).toString()
            "film_movie" -> mla8Citation(fields, FilmMovieFormat).toString()
            "broadcast" -> generateBroadcast(fields).toString()
            "email" -> mla8Citation(fields, EmailFormat).toString()
            "tweet" -> mla8Citation(fields, TweetFormat).toString()
            "comment" -> generateComment(fields).toString()
            "personal_interview" -> mla8Citation(fields, PersonalInterviewFormat).toString()
            "published_interview" -> mla8Citation(fields, PublishedInterviewFormat).toString()
            "online_published_interview" -> mla8Citation(fields, OnlinePublishedInterviewBlock).toString()
            "other_music" -> mla8Citation(fields, OtherMusicBlock).toString()
            "spotify_music" -> mla8Citation(fields, SpotifyMusicFormat).toString()
            "streaming_service" -> mla8Citation(fields, StreamingServiceFormat).toString()
            "podcast" -> mla8Citation(fields, PodcastFormat).toString()
            "pamphlet" -> mla8Citation(fields, PamphletBlock).toString()
            "government_publication" -> mla8Citation(fields, GovernmentPublicationFormat).toString()
            "congressional_document" -> mla8Citation(fields, CongressionalDocumentFormat).toString()
            "dissertation_thesis" -> mla8Citation(fields, DissertationThesisFormat).toString()
            else -> error("Could not generate citation for source: $source")
        }
    }

    /**
     * Used by generate for "book". It declares, in order: the author, a group holding field 1 and
     * the editor, the translator, the edition, field 20, fields 12, 4 and 5, and pages, which end
     * with a period.
     */
    override fun generateBook(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            // The author is only shown when it differs from field 4
            authorElement().addDependency(4, DependencyType.HasToNotMatch)
            // The group gets AppendType.Period and SeparationType.CommaSeparator. Both calls
            // inside pass this as their last argument, unlike the same calls elsewhere in the
            // class, which omit it.
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                italicsElement(1, AppendType.Period, this)
                editorElement(this)
            }

            // translatorElement and editionElement take no field key, so which fields they read is
            // not set at these calls; field 20 follows them and ends with a period.
            translatorElement()
            editionElement()
            fieldElement(AppendType.Period, 20)

            // Fields 12, 4 and 5 each end with a comma. Field 4 is also the value the author
            // element is compared against above, so a change to its key affects both places.
            fieldElement(AppendType.Comma, 12)
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Comma, 5)

            pagesElement(appendType = AppendType.Period)
        }
    }

    /**
     * Declares the author, field 7 through quotationElement, field 1 through italicsElement (both
     * ending with a period), field 4 and pages. generateMagazine and generateReview repeat this
     * list element for element, so a change meant for all three must be made in each.
     */
    override fun generateJournalArticle(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()

            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)

            pagesElement(appendType = AppendType.Period)
        }
    }

    /**
     * Starts like the journal builder (author, quoted field 7, italic field 1), then fields 47, 44
     * and 17 with commas. dateElement(109) comes last and leaves appendType at its default.
     */
    override fun generateWebArticle(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()

            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 47)
            fieldElement(AppendType.Comma, 44)
            fieldElement(AppendType.Comma, 17)
            dateElement(109)
        }
    }

    /**
     * Has no author element: italic field 1, fields 47 and 44, then date field 109.
     * generateCongressionalDocument, generateFilmMovie and generateEntireTvSeries declare the
     * identical list.
     */
    fun generateVideo(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 47)
            fieldElement(AppendType.Comma, 44)
            dateElement(109)
        }
    }

    /**
     * The journal list without the author element, so the first element declared is quoted field
     * 7.
     */
    private fun generateEncyclopediaDictionary(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            pagesElement(appendType = AppendType.Period)
        }
    }

    /**
     * Declares the author, italic field 1, field 4 and pages. generateSingleVolume and
     * generatePamphlet match it element for element.
     */
    private fun generateForewordAfterword(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            pagesElement(appendType = AppendType.Period)
        }
    }

    /**
     * Skips fields 4 and 47 and puts fields 44 and 17 between italic field 1 and date field 109.
     */
    private fun generateGovernmentPublication(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 44)
            fieldElement(AppendType.Comma, 17)

            dateElement(109)
        }
    }

    private fun generateCongressionalDocument(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 47)
            fieldElement(AppendType.Comma, 44)
            dateElement(109)
        }
    }

    /**
     * The foreword list with dateElement(109) in place of pages. generateEBook,
     * generateMultipleVolumes, the three interview builders and generateStreamingService share
     * exactly this list.
     */
    private fun generateDissertationThesis(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * Identical to generateJournalArticle.
     */
    private fun generateMagazine(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()

            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)
            fieldElement(AppendType.Comma, 4)
            pagesElement(appendType = AppendType.Period)
        }
    }

    /**
     * Declares the author, quoted field 7, italic field 1 and field 4, then date field 109 instead
     * of pages. generateEditorial, generateLetterToEditor, generateSpotifyMusic,
     * generateOtherMusic and generatePodcast declare the same list.
     */
    private fun generateNewspaper(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    private fun generateEBook(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * Quotes field 1 rather than field 7 and has no italic element, so field 1 is the only quoted
     * field and nothing is set in italics.
     */
    private fun generateEmail(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            quotationElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * The email list without field 4: the author, quoted field 1 and date field 109.
     */
    private fun generateTweet(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            quotationElement(1, AppendType.Period)

            dateElement(109)
        }
    }

    fun generateSingleVolume(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            pagesElement(appendType = AppendType.Period)
        }
    }

    fun generateMultipleVolumes(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    fun generatePamphlet(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            pagesElement(appendType = AppendType.Period)
        }
    }

    fun generateReview(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            pagesElement(appendType = AppendType.Period)
        }
    }

    fun generateEditorial(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    fun generateLetterToEditor(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * Opens with an author element limited to Contributor.ARTIST. Then come italic field 1, field
     * 5, italic field 26, field 17, italic field 7, a suffix on field 2, and a second author
     * element for Contributor.AUTHOR after a "by" label, with field 4 and pages last.
     * generateMuseumPainting has the same body.
     */
    fun generateOnlinePainting(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement(authorType = Contributor.ARTIST)

            italicsElement(1, AppendType.Period)
            fieldElement(AppendType.Comma, 5)

            italicsElement(26, AppendType.Comma)
            fieldElement(AppendType.Comma, 17)
            italicsElement(7, AppendType.Comma)

            // suffixElement receives field 2, a comma append, the text "ed." and a true flag; how
            // that flag acts is decided inside suffixElement.
            suffixElement(2, AppendType.Comma, "ed.", true)
            // The dependency requires field 0 to be non-empty. Unlike the one in
            // generateBookPainting, it passes no contributorType, so it is not narrowed to
            // Contributor.AUTHOR at this call.
            labelElement(AppendType.None, "by").addDependency(0, DependencyType.HasToBeNotEmpty)
            // This second author element passes beginWithLast = false, while the ARTIST element at
            // the top leaves that parameter at its default. It ends with a period.
            authorElement(authorType = Contributor.AUTHOR, beginWithLast = false, appendType = AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            pagesElement(appendType = AppendType.Period)
        }
    }

    /**
     * Same elements as generateOnlinePainting, including the "by" dependency without a
     * contributorType.
     */
    fun generateMuseumPainting(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement(authorType = Contributor.ARTIST)

            italicsElement(1, AppendType.Period)
            fieldElement(AppendType.Comma, 5)

            italicsElement(26, AppendType.Comma)
            fieldElement(AppendType.Comma, 17)
            italicsElement(7, AppendType.Comma)

            suffixElement(2, AppendType.Comma, "ed.", true)
            labelElement(AppendType.None, "by").addDependency(0, DependencyType.HasToBeNotEmpty)
            authorElement(authorType = Contributor.AUTHOR, beginWithLast = false, appendType = AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            pagesElement(appendType = AppendType.Period)
        }
    }

    /**
     * Used by generate for "book_painting_sculpture_photograph". Its list matches the other two
     * painting builders; only the "by" dependency below also names Contributor.AUTHOR.
     */
    fun generateBookPainting(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement(authorType = Contributor.ARTIST)

            italicsElement(1, AppendType.Period)
            fieldElement(AppendType.Comma, 5)

            italicsElement(26, AppendType.Comma)
            fieldElement(AppendType.Comma, 17)
            italicsElement(7, AppendType.Comma)

            suffixElement(2, AppendType.Comma, "ed.", true)
            // "by" is only shown when field 0 has an author of the book (type 0), so it never
            // appears without the name after it.
            labelElement(AppendType.None, "by").addDependency(0, DependencyType.HasToBeNotEmpty, contributorType = Contributor.AUTHOR)
            authorElement(authorType = Contributor.AUTHOR, beginWithLast = false, appendType = AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            pagesElement(appendType = AppendType.Period)
        }
    }

    /**
     * Used by generate for "comment". It begins with field 11 and the fixed text "Comment on",
     * followed by quoted field 1, field 4, date field 103, time field 35 and a link element. Field
     * 103 differs from the 109 that every other dateElement call in the class reads.
     */
    fun generateComment(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            fieldElement(AppendType.Period, 11)
            // This label carries no addDependency call, unlike the "by" labels in the painting
            // builders, and it is appended with AppendType.None.
            labelElement(AppendType.None, "Comment on")
            quotationElement(1, AppendType.Period)
            fieldElement(AppendType.Comma, 4)
            // Every other dateElement call in the class is the last element and leaves appendType
            // at its default. Here the time and link follow, and the date passes AppendType.Comma.
            dateElement(103, appendType = AppendType.Comma)

            // timeElement appears only in this builder, reading field 35 and ending with a comma.
            timeElement(35, AppendType.Comma)
            // linkElement takes no field key, so the field it reads is chosen inside it; this is
            // the only link element in the class.
            linkElement()
        }
    }

    /**
     * Same list as generateDissertationThesis. generatePublishedInterview and
     * generateOnlinePublishedInterview are identical too, so all three interview kinds build from
     * the same fields.
     */
    fun generatePersonalInterview(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * Identical to generatePersonalInterview.
     */
    fun generatePublishedInterview(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * Identical to generatePersonalInterview.
     */
    fun generateOnlinePublishedInterview(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * Identical to generateNewspaper and generateOtherMusic.
     */
    fun generateSpotifyMusic(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * Identical to generateSpotifyMusic.
     */
    fun generateOtherMusic(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * Same list as generateVideo.
     */
    fun generateFilmMovie(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 47)
            fieldElement(AppendType.Comma, 44)
            dateElement(109)
        }
    }

    /**
     * Same list as generateNewspaper.
     */
    fun generatePodcast(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            quotationElement(7, AppendType.Period)

            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * Used by generate for "anthology_collection". Italic field 1 ends with a comma here, not a
     * period as in the other builders. editorElement follows directly, without the group
     * generateBook builds around the same pair, and fields 4 and 5 come before pages as in
     * generateBook.
     */
    fun generateAnthologyCollection(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            quotationElement(7, AppendType.Period)

            italicsElement(1, AppendType.Comma)
            editorElement()

            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Comma, 5)

            pagesElement(appendType = AppendType.Period)
        }
    }

    /**
     * Used by generate for "broadcast": the web-article list without the author element, so quoted
     * field 7 comes first.
     */
    fun generateBroadcast(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 47)
            fieldElement(AppendType.Comma, 44)
            fieldElement(AppendType.Comma, 17)

            dateElement(109)
        }
    }

    /**
     * Same list as generateDissertationThesis.
     */
    fun generateStreamingService(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            authorElement()
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 4)
            dateElement(109)
        }
    }

    /**
     * Same list as generateVideo.
     */
    fun generateEntireTvSeries(fields: Map<Int, Any>): Citation {
        return mla8Citation(fields) {
            italicsElement(1, AppendType.Period)

            fieldElement(AppendType.Comma, 47)
            fieldElement(AppendType.Comma, 44)
            dateElement(109)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = Mla8Generator()
    }
}
