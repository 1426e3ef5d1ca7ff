package com.example.businessvideotwo.date.bean

data class LoadingPageDateNew(
    val id: Int,
    val video_url: String,
    val landing_image: String,
    val age_range_list: List<AgeRange>?,
    val apply_fee: String,
    val btn_desc: String,
    val apply_info: ApplyInfo?
){
    /**
     * Declared in the class body, so it is left out of equals, hashCode, toString and copy.
     */
    private var is_pay: Boolean = false;
    // Without apply info there is nothing to pay, so it counts as paid
    fun is_pay(): Boolean{
        return apply_info == null || is_pay;
    }
}
