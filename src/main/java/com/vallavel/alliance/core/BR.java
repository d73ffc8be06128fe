/*
 * Gives each data binding variable and observable property a fixed int id, so that bindings
 * compare ints instead of names. ActionbarBindingImpl compares a setVariable id with BR.viewModel,
 * and a LiveData change's field id with BR._all. The ids run from 0 upward in alphabetical name
 * order, so each one is unique, and code should use the constants rather than the numbers.
 */
package com.vallavel.alliance.core;

/**
 * Auto-generated file. Do not modify!
 */
public class BR {
    /**
     * Ids must match the keys in DataBinderMapperImpl's reverse lookup; 0 stands for all
     * properties at once.
     */
    public static final int _all = 0;
    
    public static final int component = 1;
    
    public static final int configItem = 2;
    
    public static final int configViewModel = 3;
    
    public static final int details = 4;
    
    public static final int group = 5;
    
    public static final int isEmpty = 6;
    
    public static final int isLoading = 7;
    
    public static final int item = 8;
    
    public static final int logoUrl = 9;
    
    public static final int rightAligned = 10;
    
    public static final int showHeader = 11;
    
    /**
     * Both viewModel and vm exist as separate ids, so bindings using either name get their own
     * change notifications.
     */
    public static final int viewModel = 12;
    
    /**
     * Because vm has its own id, ActionbarBindingImpl.setVariable called with BR.vm returns false
     * and sets nothing.
     */
    public static final int vm = 13;
}
