/*
 * Wraps a single nullable age_range string.
 */
package com.example.businessvideotwo.date.bean

/**
 * The property has no default, so callers must pass a value, even if it is null.
 */
data class AgeRange(
    var age_range : String?
)
