package com.vallavel.alliance.components.favoritepersona

import com.google.gson.annotations.SerializedName

/**
 * Non-persisted data holder for filter information a user selects from
 */
class PersonaSelectorPersona {
    /**
     * Each field maps one key of an entry in the "persona_grouping_json" configuration array; any
     * may be null when the key is absent.
     */
    @SerializedName("persona_grouping_name")
    var personaSectionName: String? = null

    @SerializedName("persona_filter_property")
    var personaFilterProperty: String? = null

    @SerializedName("persona_filter_value")
    var personaFilterValue: String? = null
}
