// Stand-in for NPAW's Youbora library (youboralib 6.x, not served): the base of ad adapters, with
// the ad break state and the ad metadata getters an adapter overrides.
package com.npaw.youbora.lib6.adapter;

import java.util.List;

public class AdAdapter<PlayerT> extends BaseAdapter<PlayerT> {

    public enum AdPosition { PRE, MID, POST, UNKNOWN }

    public enum ManifestError { NO_RESPONSE, EMPTY_RESPONSE, WRONG_RESPONSE }

    private final Flags adFlags = new Flags();

    public AdAdapter(PlayerT player) {
        super(player);
    }

    /** Ad-break state: a break starts with its first ad and ends at fireAdBreakStop. */
    public Flags getAdFlags() { return adFlags; }

    public Integer getGivenAds() { return null; }
    public Integer getGivenBreaks() { return null; }
    public List<?> getBreaksTime() { return null; }
    public AdPosition getPosition() { return AdPosition.UNKNOWN; }
    public String getAdInsertionType() { return null; }
    public String getAdCreativeId() { return null; }
    public Boolean getIsAdSkippable() { return null; }
    public String getAdProvider() { return null; }

    @Override
    public void fireStart() {
        adFlags.adBreakStarted = true;
        super.fireStart();
    }

    public void fireSkip() {
        // This stops with no parameters; Youbora's fireSkip marks the stop as skipped.
        fireStop(new java.util.HashMap<>());
    }

    /**
     * fireClick, fireQuartile and fireManifest do nothing here; in Youbora they send the event to
     * its analytics service.
     */
    public void fireClick(String url) {}

    public void fireQuartile(int quartile) {}

    public void fireAdBreakStop() {
        adFlags.adBreakStarted = false;
    }

    public void fireManifest(ManifestError error, String message) {}
}
