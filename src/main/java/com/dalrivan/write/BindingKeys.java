/*
 * Integer ids for bindable variables; DataBinderMapperImpl maps 0, 1 and 2 back to the names _all,
 * presenter and viewModel.
 */
package com.dalrivan.write;

public class BindingKeys {
    public static final int all = 0;
    public static final int presenter = 1;
    public static final int viewModel = 2;
}
