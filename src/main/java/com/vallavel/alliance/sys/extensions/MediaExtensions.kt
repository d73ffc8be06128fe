package com.vallavel.alliance.sys.extensions

import com.google.android.material.slider.Slider

// Sets the Slider value only when it lies within the slider's range,
// clamping a negative valueFrom to zero first
fun Slider.safeSetValue(position: Float?) {
    // A negative lower bound is raised to zero before the range check, so negative positions are
    // never applied.
    if(this.valueFrom < 0)
        this.valueFrom = 0f

    if (position != null && position <= this.valueTo && this.valueFrom <= position)
        this.value = position
}

// Sets the Slider valueTo only for positive values,
// clamping a negative valueFrom to zero first
fun Slider.safeSetValueTo(position: Float?) {
    if(this.valueFrom < 0)
        this.valueFrom = 0f

    // Zero and negative values are ignored, keeping valueTo above the non-negative valueFrom.
    if (position != null && position > 0f)
        this.valueTo = position
}
