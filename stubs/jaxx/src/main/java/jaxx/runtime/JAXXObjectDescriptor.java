/*
 * Stand-in for the JAXX runtime's jaxx.runtime.JAXXObjectDescriptor (JAXX is not served): the
 * type that a UI's compressed descriptor decodes to. The stand-in never decodes one
 * (see JAXXUtil.decodeCompressedJAXXObjectDescriptor), so it holds nothing.
 */
package jaxx.runtime;

public class JAXXObjectDescriptor {
}
