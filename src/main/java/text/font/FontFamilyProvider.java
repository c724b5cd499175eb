/*
 * Supplies font families, looked up by name or by style.
 */
package text.font;

public interface FontFamilyProvider
{
    FontFamily named(String s);

    FontFamily getRegular();

    FontFamily getBold();

    FontFamily getItalic();

    FontFamily getBoldItalic();
}
