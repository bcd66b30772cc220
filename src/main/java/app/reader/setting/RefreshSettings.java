/*
 * Keeps the page refresh mode and frequency in the given preferences and counts page turns against
 * the chosen frequency. Defaults for both depend on AppConfig.isPro and on the useFullPageMode and
 * regalEnabled flags, which callers set before reading. Saving either setting restarts the count,
 * and saving a mode also calls applyRefreshMode. Counting and applying do nothing when
 * AppConfig.isPro is false.
 */
package app.reader.setting;

import android.content.SharedPreferences;

import refresh.RefreshFreq;
import refresh.RefreshMode;

import com.ralrelix.domain.AppConfig;

public final class RefreshSettings {
    public final SharedPreferences prefs;
    public boolean regalEnabled = false;
    public boolean useFullPageMode = false;
    /**
     * Page turns since the last reset; it resets on a frequency match or whenever a setting is
     * saved.
     */
    public int refreshCount;

    public RefreshSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void applyRefreshMode() {
        // Returns at once when AppConfig.isPro is false.
        if (!AppConfig.isPro) return;

        RefreshMode targetMode;
        RefreshMode refreshMode = readRefreshMode();
        String currentMode = refreshMode.mode;

        went_user_system_on:
        {
            if (refreshMode != RefreshMode.FULLPAGE) {
                targetMode = RefreshMode.FULLPAGE;
                break went_user_system_on;
            }
        }
    }

    public RefreshFreq readRefreshFreq() {
        int defaultFreq;
        // The default is FREQ_NEVER in every case except full-page mode off without Pro, which
        // defaults to FREQ_20; a stored RefreshFreq value overrides the default.
        if (this.useFullPageMode) {
            if (AppConfig.isPro && this.regalEnabled) {
                defaultFreq = RefreshFreq.FREQ_NEVER.mode;
            } else {
                defaultFreq = RefreshFreq.FREQ_NEVER.mode;
            }
        } else if (AppConfig.isPro) {
            defaultFreq = RefreshFreq.FREQ_NEVER.mode;
        } else {
            defaultFreq = RefreshFreq.FREQ_20.mode;
        }

        int freqMode = this.prefs.getInt("RefreshFreq", defaultFreq);
        return RefreshFreq.getRefreshFreq(freqMode);
    }

    public RefreshMode readRefreshMode() {
        String defaultFreq;
        // Defaults to FULLPAGE only when full-page mode is on and not both Pro and regalEnabled,
        // and to REGAL otherwise; a stored RefreshMode string overrides the default.
        if (this.useFullPageMode) {
            if (AppConfig.isPro && this.regalEnabled) {
                defaultFreq = RefreshMode.REGAL.mode;
            } else {
                defaultFreq = RefreshMode.FULLPAGE.mode;
            }
        } else {
            defaultFreq = RefreshMode.REGAL.mode;
        }

        String freqMode = this.prefs.getString("RefreshMode", defaultFreq);
        return RefreshMode.getRefreshMode(freqMode);
    }

    public void countPageTurn() {
        if (!AppConfig.isPro) return;

        ++this.refreshCount;
        boolean shouldApplyMode;
        RefreshFreq freq = this.readRefreshFreq();
        // The count must equal the frequency exactly. With FREQ_5, turns 1 to 4 only count and
        // turn 5 resets the count to 0 and reaches applyRefreshMode. FREQ_NEVER never matches, so
        // under it the count only grows.
        if (freq == RefreshFreq.FREQ_1 && this.refreshCount == 1) {
            shouldApplyMode = true;
        } else if (freq == RefreshFreq.FREQ_5 && this.refreshCount == 5) {
            shouldApplyMode = true;
        } else if (freq == RefreshFreq.FREQ_10 && this.refreshCount == 10) {
            shouldApplyMode = true;
        } else if (freq == RefreshFreq.FREQ_15 && this.refreshCount == 15) {
            shouldApplyMode = true;
        } else {
            shouldApplyMode = freq == RefreshFreq.FREQ_20 && this.refreshCount == 20;
        }

        if (shouldApplyMode) {
            this.refreshCount = 0;
            this.applyRefreshMode();
        }
    }

    public void setRefreshFreq(RefreshFreq freq) {
        this.prefs.edit().putInt("RefreshFreq", freq.mode).apply();
        // Restarting the count keeps a count built under the old frequency from passing the new
        // threshold; for example, 12 turns when switching to FREQ_10 would never equal 10.
        this.refreshCount = 0;
    }

    public void setRefreshMode(RefreshMode mode) {
        this.prefs.edit().putString("RefreshMode", mode.mode).apply();
        this.refreshCount = 0;
        this.applyRefreshMode();
    }
}
