/*
 * Callbacks through which the cooler fragments move their host to the next step.
 */
package com.selmevio.booster.professor.cpucooler;

import com.selmevio.booster.professor.util.ImageLoader;

public interface CpuCoolerListener extends ImageLoader {

    void onScanFinished();

    void onCooldownRequested();
}
