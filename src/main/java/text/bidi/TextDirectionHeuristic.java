package text.bidi;

/** Tells whether a text reads right to left. */
public interface TextDirectionHeuristic {
    boolean isRtl(CharSequence text, int length);
}
