package com.gardavia.photoslide.util;

/**
 * When to ask for a rating (days since the first launch, launches) and what the dialog shows.
 */
public final class RateDialogConfig {
    final int criteriaInstallDays;
    final int criteriaLaunchTimes;
    public int titleRes;
    public int messageRes;
    public String url;

    public RateDialogConfig(int criteriaInstallDays, int criteriaLaunchTimes) {
        this.criteriaInstallDays = criteriaInstallDays;
        this.criteriaLaunchTimes = criteriaLaunchTimes;
    }
}
