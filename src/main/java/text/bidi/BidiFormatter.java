/*
 * Wraps text so it keeps its own direction inside a left-to-right or right-to-left context.
 * unicodeWrap asks the supplied heuristic for the text's direction, encloses text that differs
 * from the context in a Unicode embedding, and adds LRM or RLM marks based on the directions
 * getEntryDir and getExitDir find at the text's edges. Both scans read bidi types through
 * CharCursor, which steps over single chars or whole surrogate pairs. getDefault returns one of
 * two shared instances by the default locale's layout direction.
 */
package text.bidi;

import android.text.SpannableStringBuilder;

import java.util.Locale;

public final class BidiFormatter {
    public final boolean isRtl;
    public final int flags;
    public final TextDirectionHeuristic textDirectionHeuristic;
    public static final TextDirectionHeuristics.DefaultHeuristic defaultHeuristic =
            TextDirectionHeuristics.FIRSTSTRONG_LTR;
    public static final String ltrMark = Character.toString('\u200e');
    public static final String rtlMark = Character.toString('\u200f');
    /**
     * Both shared instances pass flags 2, which turns on the start mark in unicodeWrap; the end
     * mark is considered regardless of flags.
     */
    public static final BidiFormatter ltrInstance =
            new BidiFormatter(/* isRtlContext */ false, /* flags */ 2, defaultHeuristic);
    public static final BidiFormatter rtlInstance =
            new BidiFormatter(/* isRtlContext */ true, /* flags */ 2, defaultHeuristic);

    public static BidiFormatter getDefault() {
        Locale locale = Locale.getDefault();
        int value = LocaleDirectionCompat.DEFAULT_VALUE;
        // Any layout direction other than 1 reported for the default locale yields the
        // left-to-right instance.
        return (LocaleDirectionCompat.LocaleHelper.getLayoutDirectionFromLocale(locale) == 1)
                ? rtlInstance : ltrInstance;
    }

    public BidiFormatter(boolean isRtl, int flags, TextDirectionHeuristic textDirectionHeuristic) {
        this.isRtl = isRtl;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    public final CharSequence unicodeWrap(CharSequence str, TextDirectionHeuristic heuristic) {
        if (str == null) {
            return null;
        }

        int length = str.length();
        // heuristic must be a TextDirectionHeuristics.BaseHeuristic or this cast throws
        // ClassCastException.
        boolean isRtl = ((TextDirectionHeuristics.BaseHeuristic) heuristic).isRtl(str, length);

        SpannableStringBuilder result = new SpannableStringBuilder();

        String endMark = "";
        if ((flags & 2) != 0) {
            // Mark the start when the text's entry direction differs from the context.
            boolean startRtl = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                    .isRtl(str, str.length());
            result.append(!this.isRtl && (startRtl || getEntryDir(str) == 1) ? ltrMark
                    : this.isRtl && (!startRtl || getEntryDir(str) == -1) ? rtlMark : "");
        }

        // Text whose direction differs from the context is enclosed in U+202B (RLE) when
        // right-to-left or U+202A (LRE) when left-to-right, and closed by U+202C (PDF).
        if (isRtl != this.isRtl) {
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(str);
            result.append('\u202C');
        } else {
            result.append(str);
        }

        // Mark the end when the text's exit direction differs from the context.
        boolean endRtl = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                .isRtl(str, str.length());
        // The context's own mark goes last when either endRtl or the exit direction points the
        // other way from the context: an LRM in a left-to-right context, an RLM in a right-to-left
        // one, and nothing otherwise.
        if (!this.isRtl && (endRtl || getExitDir(str) == 1)) {
            endMark = ltrMark;
        } else if (this.isRtl && (!endRtl || getExitDir(str) == -1)) {
            endMark = rtlMark;
        }
        result.append(endMark);

        return result;
    }

    // Returns -1 for left-to-right, 1 for right-to-left and 0 when unknown.
    public static int getEntryDir(CharSequence text) {
        CharCursor cursor = new CharCursor(text);
        cursor.position = 0;
        int embeddingLevel = 0;
        int embeddingLevelDir = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        while (cursor.position < cursor.length && firstNonEmptyEmbeddingLevel == 0) {
            byte dirType;
            cursor.lastChar = cursor.text.charAt(cursor.position);
            if (Character.isHighSurrogate(cursor.lastChar)) {
                int codePoint = Character.codePointAt(cursor.text, cursor.position);
                cursor.position += Character.charCount(codePoint);
                dirType = Character.getDirectionality(codePoint);
            } else {
                ++cursor.position;
                // Code units below 0x700 come from the cached table, others from
                // Character.getDirectionality; a high surrogate is read as a whole code point so
                // the position moves past both units of a pair.
                dirType = cursor.lastChar < 0x700 ? CharCursor.directionalityTable[cursor.lastChar]
                        : Character.getDirectionality(cursor.lastChar);
            }
            // Types follow Character.getDirectionality: 0 is left-to-right, 1 or 2 right-to-left,
            // 9 (boundary neutral) is skipped, 14 and 15 open a left-to-right embedding or
            // override, 16 and 17 a right-to-left one, and 18 pops one; embeddingLevelDir is the
            // last opener's direction, 0 after a pop.
            switch (dirType) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    ++embeddingLevel;
                    embeddingLevelDir = -1;
                    break;
                case 16:
                case 17:
                    ++embeddingLevel;
                    embeddingLevelDir = 1;
                    break;
                case 18:
                    --embeddingLevel;
                    embeddingLevelDir = 0;
                    break;
                default:
                    // Any other type sets firstNonEmpty to the current level, so at level 0 the
                    // scan goes on while inside an embedding it ends.
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
            }
        }
        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }
        // With an opener as the last control before the first content, its direction is the
        // answer: for RLE then "a", RLE gives level 1 and direction 1, 'a' ends the scan at level
        // 1, and 1 is returned.
        if (embeddingLevelDir != 0) {
            return embeddingLevelDir;
        }
        // After a pop, the scan walks back to the opener at firstNonEmpty's level: for LRE, RLE,
        // PDF, "x" the forward pass ends at level 1 with direction 0, then PDF raises the level to
        // 2, RLE lowers it to 1 and LRE at level 1 returns -1.
        while (cursor.position > 0) {
            switch (cursor.dirTypeBackward()) {
                case 14:
                case 15:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    --embeddingLevel;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    --embeddingLevel;
                    break;
                case 18:
                    ++embeddingLevel;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    // Returns -1 for left-to-right, 1 for right-to-left and 0 when unknown.
    public static int getExitDir(CharSequence text) {
        CharCursor cursor = new CharCursor(text);
        cursor.position = cursor.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        // A strong char at level 0 returns at once; otherwise lastNonEmpty keeps the level of the
        // content nearest the end, and the opener reached at that level answers: for RLE, "ab",
        // PDF, the PDF raises the level to 1, 'b' sets lastNonEmpty to 1 and RLE returns 1.
        while (cursor.position > 0) {
            switch (cursor.dirTypeBackward()) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    --embeddingLevel;
                    break;
                case 16:
                case 17:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    --embeddingLevel;
                    break;
                case 18:
                    ++embeddingLevel;
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }
        return 0;
    }

    public static final class CharCursor {
        public final CharSequence text;
        public final int length;
        public int position;
        public char lastChar;

        public CharCursor(CharSequence text) {
            this.text = text;
            this.length = text.length();
        }

        /**
         * Filled once with Character.getDirectionality for every code unit below 0x700.
         */
        public static final byte[] directionalityTable = new byte[0x700];

        static {
            for (int i = 0; i < 0x700; i++) {
                directionalityTable[i] = Character.getDirectionality(i);
            }
        }

        /**
         * Requires position > 0; moves back one char, or past a whole surrogate pair ending in a
         * low surrogate, and returns that code point's bidi type.
         */
        public final byte dirTypeBackward() {
            lastChar = text.charAt(position - 1);
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, position);
                position -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            --position;
            byte dirType = lastChar < 0x700 ? directionalityTable[lastChar]
                    : Character.getDirectionality(lastChar);
            return dirType;
        }
    }
}
