// Stand-in for com.radaee.pdf.Ink of the RadaeePDF SDK (commercial, not served). The copied
// viewer code only keeps a reference of this type; no member is called.
package com.radaee.pdf;

public final class Ink {
}
