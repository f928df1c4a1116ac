/*
 * Wraps a native content package handle and exposes saving, part management, object extraction and
 * metadata through it. Every public operation except close and isClosed first calls
 * checkNotClosed, so a closed package throws IllegalStateException instead of passing a zero
 * handle to native code. Parts come back as new ContentPart wrappers holding this package as
 * parent, and operations that take a part also check that part's handle.
 */
package com.evtatec.iink;

import com.evtatec.util.IAutoCloseable;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class ContentPackage implements IAutoCloseable
{
  ContentPackage(Engine engine, long nativeRef) {
    this.engine = engine;
    this.nativeRef = nativeRef;
  }

  @Override
  public final void close() {
    // Zeroing the handle after destroying it makes close idempotent: a second call finds 0 and
    // does nothing.
    if (nativeRef != 0) {
      NativeFunctions.destroyPackage(nativeRef);
      nativeRef = 0;
    }
  }
  public final boolean isClosed() {
    return nativeRef == 0;
  }
  private void checkNotClosed() {
    if (nativeRef == 0)
      throw new IllegalStateException(getClass().getName() + " closed");
  }

  public final void save() throws IOException {
    checkNotClosed();
    NativeFunctions.save(nativeRef);
  }
  public final void saveToTemp() throws IOException {
    checkNotClosed();
    NativeFunctions.saveToTemp(nativeRef);
  }
  public final void saveAs(File path) throws IOException {
    checkNotClosed();
    // The absolute path is passed so the native side does not resolve a relative path against the
    // working directory itself.
    NativeFunctions.saveAs(nativeRef, path.getAbsolutePath());
  }

  public final int getPartCount() {
    checkNotClosed();
    return NativeFunctions.getPartCount(nativeRef);
  }

  public final ContentPart getPart(int index) throws IndexOutOfBoundsException {
    checkNotClosed();
    // Each call builds a fresh wrapper, so two calls with the same index give distinct ContentPart
    // objects, each closed separately.
    return new ContentPart(this, NativeFunctions.getPartByIndex(nativeRef, index));
  }
  public final ContentPart getPart(String id) throws IllegalArgumentException {
    checkNotClosed();
    return new ContentPart(this, NativeFunctions.getPartById(nativeRef, id));
  }
  public final int indexOfPart(ContentPart part) {
    checkNotClosed();
    part.checkNotClosed();
    return NativeFunctions.indexOfPart(nativeRef, part.nativeRef);
  }

  public final ContentPart createPart(String type) throws IllegalArgumentException {
    checkNotClosed();
    // The type is checked against the engine's supported part types before any native call, so a
    // type missing from that array throws here with its name in the message.
    if (!Arrays.asList(this.engine.getSupportedPartTypes()).contains(type)) {
      throw new IllegalArgumentException("Invalid part type: " + type);
    }
    return new ContentPart(this, NativeFunctions.createPart(nativeRef, type));
  }

  public final void removePart(ContentPart part) throws IllegalArgumentException {
    checkNotClosed();
    part.checkNotClosed();
    NativeFunctions.removePart(nativeRef, part.nativeRef);
  }
  public final ContentPart clonePart(ContentPart part) {
    checkNotClosed();
    part.checkNotClosed();
    return new ContentPart(this, NativeFunctions.clonePart(nativeRef, part.nativeRef));
  }

  public final void extractObject(String id, File file) throws IOException, IllegalArgumentException {
    checkNotClosed();
    NativeFunctions.extractObject(nativeRef, id, file.getAbsolutePath());
  }

  public final ParameterSet getMetadata() {
    checkNotClosed();
    return new ParameterSet(NativeFunctions.getPackageMetadata(nativeRef));
  }
  public final void  setMetadata(ParameterSet metadata) {
    checkNotClosed();
    metadata.checkNotClosed();
    NativeFunctions.setPackageMetadata(nativeRef, metadata.nativeRef);
  }

  Engine engine;
  long nativeRef;
}
