/*
 * Parses one comma-separated settings string into six numbers and two strings, which smilies
 * builds from the nanak31 or nanak32 config entry and checks against sunderland counters. Input
 * with fewer than eight parts, or with a non-numeric value among the first six, leaves every
 * number at zero and both strings empty.
 */
package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

public class fanibhusan {
    long threshold;
    long targetId;
    long maxShows;
    long intervalMs;
    long minCount;
    long delay;
    String target;
    String label;

    public fanibhusan(String cfg) {
        // split keeps inner empty parts but drops trailing ones, so "1,2,3,4,5,6,x," yields seven
        // parts and takes the fallback; parts past the eighth are ignored.
        String[] parts = cfg.split(",");
        // Fields 0 to 5 are checked as numeric, so a non-numeric one takes the fallback below.
        if (parts.length > 7 && isNumeric(parts[0].replace(" ", "")) && isNumeric(parts[1].replace(" ", ""))
                && isNumeric(parts[2].replace(" ", "")) && isNumeric(parts[3].replace(" ", ""))
                && isNumeric(parts[4].replace(" ", "")) && isNumeric(parts[5].replace(" ", ""))) {
            this.threshold = Long.parseLong(parts[0].replace(" ", ""));
            this.targetId = Long.parseLong(parts[1].replace(" ", ""));
            this.maxShows = Long.parseLong(parts[2].replace(" ", ""));
            this.intervalMs = Long.parseLong(parts[3].replace(" ", ""));
            this.minCount = Long.parseLong(parts[4].replace(" ", ""));
            // Only a parsed value is raised: "0" or "-3" become 1, while the fallback leaves
            // minCount at 0.
            if (this.minCount < 1L)
                this.minCount = 1L;
            this.delay = Long.parseLong(parts[5].replace(" ", ""));
            // Spaces are stripped from target and it is lowercased; label keeps its case.
            this.target = parts[6].replace(" ", "").toLowerCase();
            this.label = parts[7].replace(" ", "");
        } else {
            this.threshold = 0L;
            this.targetId = 0L;
            this.maxShows = 0L;
            this.intervalMs = 0L;
            this.minCount = 0L;
            this.delay = 0L;
            this.target = "";
            this.label = "";
        }
    }

    /**
     * True for anything Long.parseLong accepts, including a signed value such as "-5" or "+5"; an
     * empty string or a value beyond the long range gives false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
