/*
 * Holds one item's id, name and nullable category, variant, currency, price, quantity and
 * discount, which are set only through one of five constructors. Private setters keep every field
 * read-only from outside once the item is built.
 */
package com.vallavel.alliance.data.models.extras

class GAItem {
    /**
     * There is no initializer here, so every constructor body must assign itemId and itemName
     * itself.
     */
    var itemId: String?
        private set
    var itemName: String?
        private set
    var itemCategory: String? = null
        private set
    var itemVariant: String?
        private set
    var currency: String? = null
        private set
    var price: Double? = null
        private set
    var quantity: Long? = null
        private set
    var discount: Double?
        private set

    constructor(itemId: String?, itemName: String?) {
        this.itemId = itemId
        this.itemName = itemName
    }

    constructor(
        itemId: String?, itemName: String?, currency: String?,
        price: Double?, quantity: Long?
    ) {
        this.itemId = itemId
        this.itemName = itemName
        this.currency = currency
        this.price = price
        this.quantity = quantity
    }

    constructor(
        itemId: String?, itemName: String?, itemCategory: String?,
        currency: String?,
        price: Double?, quantity: Long?
    ) {
        this.itemId = itemId
        this.itemName = itemName
        this.itemCategory = itemCategory
        this.currency = currency
        this.price = price
        this.quantity = quantity
    }

    /**
     * This is the only constructor that sets itemVariant and discount; the other four leave them
     * null.
     */
    constructor(
        itemId: String?, itemName: String?, itemCategory: String?,
        itemVariant: String?, currency: String?,
        price: Double?, quantity: Long?, discount: Double?
    ) {
        this.itemId = itemId
        this.itemName = itemName
        this.itemCategory = itemCategory
        this.itemVariant = itemVariant
        this.currency = currency
        this.price = price
        this.quantity = quantity
        this.discount = discount
    }

    constructor(itemId: String?, itemName: String?, itemCategory: String?) {
        this.itemId = itemId
        this.itemName = itemName
        this.itemCategory = itemCategory
    }

    /**
     * With no primary constructor, each constructor runs this block and the field initializers
     * before its own body, so the eight-argument constructor overwrites these nulls.
     */
    init {
        itemVariant = null
        discount = null
    }
}
