/*
 * Groups up to four typeface styles of one font family under a name. The constructor fills only
 * the name and the italic style, so regular, bold and bold-italic stay null until their setters
 * run.
 */
package text.font;

import android.graphics.Typeface;

public class FontFamily
{

    public String name;

    public Typeface italic;
    public Typeface regular;
    public Typeface bold;
    public Typeface boldItalic;

    public FontFamily(String name, Typeface italic)
    {
        this.name = name;
        this.italic = italic;
    }

    public Typeface getRegular()
    {
        return regular;
    }

    public Typeface getBold()
    {
        return bold;
    }

    public Typeface getItalic()
    {
        return italic;
    }

    public Typeface getBoldItalic()
    {
        return boldItalic;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Stays true until setBold stores a non-null typeface; isBoldItalicMissing works the same way
     * for the bold-italic style.
     */
    public boolean isBoldMissing()
    {
        return bold == null;
    }

    public boolean isBoldItalicMissing()
    {
        return boldItalic == null;
    }

    public void setRegular(Typeface regular)
    {
        this.regular = regular;
    }

    public void setBold(Typeface bold)
    {
        this.bold = bold;
    }

    public void setItalic(Typeface italic)
    {
        this.italic = italic;
    }

    public void setBoldItalic(Typeface boldItalic)
    {
        this.boldItalic = boldItalic;
    }

    @Override
    public String toString()
    {
        // The family prints as its name alone, so a null name gives null.
        return name;
    }
}
