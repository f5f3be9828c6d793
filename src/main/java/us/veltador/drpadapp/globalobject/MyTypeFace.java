/*
 * Loads six typefaces from app assets when it is constructed and caches them, so callers such as
 * TemplatesFragment read them back through the getters. The setters only replace a cached
 * Typeface. The public path strings are read only by the constructor, so changing them later loads
 * nothing new.
 */
package us.veltador.drpadapp.globalobject;

import android.content.Context;
import android.graphics.Typeface;

public class MyTypeFace {


    /**
     * Held so setCustomFont can reach the asset manager.
     */
    Context context;

    /**
     * Asset-relative paths. Each one must exist under the app's assets folder, or construction
     * fails.
     */
    public String font_bold = "fonts/PFIsotextPro-Bold_0.ttf",
            font_boldItalick = "fonts/PFIsotextPro-BoldItalic_0.ttf",
            font_Italic = "fonts/PFIsotextPro-Italic_0.ttf",
            font_light = "fonts/PFIsotextPro-Light_0.ttf",
            font_lightItalic = "fonts/PFIsotextPro-LightItalic_0.ttf",
            font_Regular = "fonts/PFIsotextPro-Regular_0.ttf";

    Typeface boldTypeface,boldItalicTypeface,italicTypeface,lightTypeface,lightItalicTypeface,regularTypeface;


    /**
     * Every new instance reads all six font files again. TemplatesFragment creates one each time
     * its view is initialised.
     */
    public MyTypeFace(Context context) {
        this.context = context;
        boldTypeface = setCustomFont(font_bold);
        boldItalicTypeface = setCustomFont(font_boldItalick);
        italicTypeface = setCustomFont(font_Italic);
        lightTypeface = setCustomFont(font_light);
        lightItalicTypeface = setCustomFont(font_lightItalic);
        regularTypeface = setCustomFont(font_Regular);
    }

    public Typeface getFont_bold() {
        return boldTypeface;
    }

    public void setFont_bold(Typeface font_bold) {
        this.boldTypeface = font_bold;
    }

    public Typeface getFont_boldItalick() {
        return boldItalicTypeface;
    }

    public void setFont_boldItalick(Typeface font_boldItalick) {
        this.boldItalicTypeface = font_boldItalick;
    }

    public Typeface getFont_Italic() {
        return italicTypeface;
    }

    public void setFont_Italic(Typeface font_Italic) {
        this.italicTypeface = font_Italic;
    }

    public Typeface getFont_light() {
        return lightTypeface;
    }

    public void setFont_light(Typeface font_light) {
        this.lightTypeface = font_light;
    }

    public Typeface getFont_lightItalic() {
        return lightItalicTypeface;
    }

    public void setFont_lightItalic(Typeface font_lightItalic) {
        this.lightItalicTypeface = font_lightItalic;
    }

    public Typeface getFont_Regular() {
        return regularTypeface;
    }

    public void setFont_Regular(Typeface font_Regular) {
        this.regularTypeface = font_Regular;
    }


    /**
     * Despite its name it changes no state; it only builds a Typeface from the given asset path.
     * Typeface.createFromAsset throws if the asset is missing.
     */
    public Typeface setCustomFont(String font)
    {
      return Typeface.createFromAsset(context.getAssets(), font);
    }
}
