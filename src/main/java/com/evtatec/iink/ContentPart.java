/*
 * Wraps a native content part handle tied to the ContentPackage that created it, and returns its
 * id, type, view box and metadata from native code after checking that the handle is still open.
 */
package com.evtatec.iink;

import com.evtatec.iink.graphics.Rectangle;
import com.evtatec.util.IAutoCloseable;

public class ContentPart implements IAutoCloseable
{
  ContentPart(ContentPackage parent, long nativeRef) {
    this.parent = parent;
    this.nativeRef = nativeRef;
  }

  @Override
  public final void close() {
    if (nativeRef != 0) {
      NativeFunctions.destroyPart(nativeRef);
      nativeRef = 0;
    }
  }
  public final boolean isClosed() {
    return nativeRef == 0;
  }
  /**
   * Package-private so that ContentPackage can validate a part before passing its handle to native
   * calls.
   */
  final void checkNotClosed() {
    if (nativeRef == 0)
      throw new IllegalStateException(getClass().getName() + " closed");
  }

  /**
   * Unlike the other getters, this does not check the handle, so it still returns the parent after
   * close.
   */
  public final ContentPackage getPackage() {
    return parent;
  }

  public final String getId() {
    checkNotClosed();
    return NativeFunctions.getPartId(nativeRef);
  }
  public final String getType() {
    checkNotClosed();
    return NativeFunctions.getPartType(nativeRef);
  }
  public Rectangle getViewBox() {
    checkNotClosed();
    return NativeFunctions.getPartViewBox(nativeRef);
  }

  public final ParameterSet getMetadata() {
    checkNotClosed();
    return new ParameterSet(NativeFunctions.getPartMetadata(nativeRef));
  }
  public final void setMetadata(ParameterSet metadata) {
    checkNotClosed();
    metadata.checkNotClosed();
    NativeFunctions.setPartMetadata(nativeRef, metadata.nativeRef);
  }

  ContentPackage parent;
  long nativeRef;
}
