/*
 * Plain holder pairing a public long with a lynne record, with no behaviour of its own.
 */
package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

public class isaiarasu {
    public long before;
    public lynne logistics;
}
