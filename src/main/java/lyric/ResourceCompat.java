package lyric;

/**
 * One line of a song's lyrics, as LyricsPlayer lists them.
 */
public class ResourceCompat {
}
