/*
 * Mutable record that smilies fills with Gson from the "refusing" JSON. Gson matches JSON keys to
 * these field names, so renaming a field changes the key it reads, and a missing key leaves a
 * String null and a long 0.
 */
package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

public class lynne {
    public long abilities;
    public long attract;
    public long catholic;
    public String ceremonies;
    public String dialing;
    public long flyers;
    public String gigabyte;
    public String nanak11;
    public String nanak12;
    public String nanak21;
    public String nanak22;
    public String nanak31;
    public String nanak32;
    public String nanak41;
    public String nanak42;
    public String noun;
    public long peoria;
}
