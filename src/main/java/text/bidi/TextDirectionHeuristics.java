/*
 * All three constants are DefaultHeuristic instances. firstStrong decides whether isRtl scans the
 * text at all, and defaultIsRtl is the answer when it does not scan or finds no strong character.
 * LTR and RTL therefore answer at once, whatever the text.
 */
package text.bidi;

/** The directions BidiFormatter uses: always left to right, always right to left, and first strong. */
public final class TextDirectionHeuristics {
    public static final DefaultHeuristic LTR = new DefaultHeuristic(false, false);
    public static final DefaultHeuristic RTL = new DefaultHeuristic(false, true);
    /** The direction of the first strongly directional character, left to right when there is none. */
    public static final DefaultHeuristic FIRSTSTRONG_LTR = new DefaultHeuristic(true, false);

    public abstract static class BaseHeuristic implements TextDirectionHeuristic {
    }

    public static final class DefaultHeuristic extends BaseHeuristic {
        private final boolean firstStrong;
        private final boolean defaultIsRtl;

        DefaultHeuristic(boolean firstStrong, boolean defaultIsRtl) {
            this.firstStrong = firstStrong;
            this.defaultIsRtl = defaultIsRtl;
        }

        @Override
        public boolean isRtl(CharSequence text, int length) {
            // The firstStrong test sits in the loop condition, so a heuristic that does not scan
            // never enters the loop. length must not exceed the text's length, or codePointAt
            // throws.
            for (int i = 0; firstStrong && i < length; ) {
                int codePoint = Character.codePointAt(text, i);
                switch (Character.getDirectionality(codePoint)) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        return false;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        return true;
                    default:
                        // Weak and neutral characters such as digits and spaces are skipped, and
                        // charCount steps two chars over a surrogate pair. For "12 abc", the
                        // digits and space are passed and 'a' returns false.
                        i += Character.charCount(codePoint);
                }
            }
            return defaultIsRtl;
        }
    }
}
