/*
 * Mapper whose a method returns a one-element list holding the base-adapters library's
 * DataBinderMapperImpl, so lookups are handed on to that mapper.
 */
package com.lorvevex.photovideomaker;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import r1.l.a;

public class DataBinderMapperImpl extends a {

  static {
    new SparseIntArray(0);
  }

  @Override
  public List<a> a() {
    ArrayList<a> result = new ArrayList<a>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
