/*
 * Describes a game-category reply as Gson reads it: a code and msg envelope around a data object
 * whose capitalized keys each hold a list of game entries. Each category list uses its own nested
 * class, but all of those classes declare the same eight keys, so a caller walking several
 * categories must handle each type separately or copy fields across. Every field is nullable and
 * starts as null, so any key absent from the JSON stays null rather than failing the parse.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class GameCategoriesResponse {

    @SerializedName("code")
    var code: Int? = null
    @SerializedName("msg")
    var msg: String? = null
    @SerializedName("data")
    var data: DataData? = null

    /**
     * Keys are matched exactly, so "Casual" and "casual" differ; a category absent from the reply
     * leaves its list null, while an empty JSON array gives an empty list.
     */
    class DataData {
        @SerializedName("Casual")
        var casual: List<CasualData?>? = null

        @SerializedName("Leisure")
        var leisure: List<LeisureData?>? = null

        @SerializedName("Racing")
        var racing: List<RacingData?>? = null

        @SerializedName("Puzzle")
        var puzzle: List<PuzzleData?>? = null

        /**
         * The All list is typed to GameDetailModel, unlike the per-category lists, so its entries
         * are parsed by that class instead of the nested classes here.
         */
        @SerializedName("All")
        var all: List<GameDetailModel?>? = null

        /**
         * Declares the same eight keys as each per-category class: id, name, short_description,
         * icon_url, game_url, ranking, category and keywords.
         */
        class AllData {
            @SerializedName("id")
            var id: Int? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("short_description")
            var shortDescription: String? = null

            @SerializedName("icon_url")
            var iconUrl: String? = null

            @SerializedName("game_url")
            var gameUrl: String? = null

            /**
             * Int? lets an absent ranking stay null, distinct from a ranking of zero, so a caller
             * sorting by it must decide where nulls go.
             */
            @SerializedName("ranking")
            var ranking: Int? = null

            /**
             * The element type is nullable, so a JSON null inside the array is kept as a null
             * entry rather than dropped.
             */
            @SerializedName("category")
            var category: List<String?>? = null

            @SerializedName("keywords")
            var keywords: List<String?>? = null
        }

        class CasualData {
            @SerializedName("id")
            var id: Int? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("short_description")
            var shortDescription: String? = null

            @SerializedName("icon_url")
            var iconUrl: String? = null

            @SerializedName("game_url")
            var gameUrl: String? = null

            @SerializedName("ranking")
            var ranking: Int? = null

            @SerializedName("category")
            var category: List<String?>? = null

            @SerializedName("keywords")
            var keywords: List<String?>? = null
        }

        class LeisureData {
            @SerializedName("id")
            var id: Int? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("short_description")
            var shortDescription: String? = null

            @SerializedName("icon_url")
            var iconUrl: String? = null

            @SerializedName("game_url")
            var gameUrl: String? = null

            @SerializedName("ranking")
            var ranking: Int? = null

            @SerializedName("category")
            var category: List<String?>? = null

            @SerializedName("keywords")
            var keywords: List<String?>? = null
        }

        class RacingData {
            @SerializedName("id")
            var id: Int? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("short_description")
            var shortDescription: String? = null

            @SerializedName("icon_url")
            var iconUrl: String? = null

            @SerializedName("game_url")
            var gameUrl: String? = null

            @SerializedName("ranking")
            var ranking: Int? = null

            @SerializedName("category")
            var category: List<String?>? = null

            @SerializedName("keywords")
            var keywords: List<String?>? = null
        }

        class PuzzleData {
            @SerializedName("id")
            var id: Int? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("short_description")
            var shortDescription: String? = null

            @SerializedName("icon_url")
            var iconUrl: String? = null

            @SerializedName("game_url")
            var gameUrl: String? = null

            @SerializedName("ranking")
            var ranking: Int? = null

            @SerializedName("category")
            var category: List<String?>? = null

            @SerializedName("keywords")
            var keywords: List<String?>? = null
        }
    }
}
