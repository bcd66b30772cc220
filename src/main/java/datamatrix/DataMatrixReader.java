/*
 * Locates a Data Matrix symbol in an image record, samples it into a grid of modules and hands
 * that grid to a ValueAdapter to decode. With the PURE_BARCODE hint, modules are read
 * axis-aligned, stepping from the outermost set pixels. Otherwise a Detector reports four points.
 * The corner shared by the two sides that sort first is found, along with the fourth corner, and
 * FieldElement.sampleGrid resamples the grid between them. Both paths end in one Result that
 * carries text, raw bytes, points and any metadata.
 */
package datamatrix;

import result.PreLoadState2;

import geometry.Detector;

import app.adapter.FieldElement;
import app.adapter.ValueAdapter;

import android.support.v4.media.session.b_2;

import common.BitMatrix;

import model.IndexTriple;
import model.IndexTripleComparator;

import source.DomainRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import barcode.BarcodeFormat;
import barcode.DecodeHintType;
import barcode.NotFoundException;
import barcode.Reader;
import barcode.Result;
import barcode.ResultMetadataType;
import barcode.TextPosition;

public final class DataMatrixReader implements Reader {
    /**
     * Shared empty array used as the points of a pure-barcode result, where no corners are
     * located.
     */
    public static final TextPosition[] NO_POINTS = new TextPosition[0];
    public final ValueAdapter decoder = new ValueAdapter(11);

    @Override
    public final Result decode(DomainRecord domainRecord) {
        // Passes no hints, so the detector path is used.
        return decode(domainRecord, null);
    }

    @Override
    public final Result decode(DomainRecord domainRecord, EnumMap enumMap) {
        try {
            PreLoadState2 decodedResult;
            TextPosition[] points;
            // Only the presence of the key counts; its value is never read.
            if (enumMap != null && enumMap.containsKey(DecodeHintType.PURE_BARCODE)) {
                // Pure barcode: sample the module centres straight from the image.
                BitMatrix bitMatrix = domainRecord.getBitMatrix();
                int[] topLeftOnBit = bitMatrix.getTopLeftOnBit();
                int[] bottomRightOnBit = bitMatrix.getBottomRightOnBit();
                if (topLeftOnBit == null || bottomRightOnBit == null) {
                    throw NotFoundException.INSTANCE;
                }
                int width = bitMatrix.width;
                int row = 0;
                int x = topLeftOnBit[0];
                int y = topLeftOnBit[1];
                // Walks right along the row of the first set pixel while pixels stay set, and
                // takes the run length as the module size. Example: set pixels at x 10 to 14 and a
                // clear one at 15 give moduleSize 5.
                while (x < width && bitMatrix.get(x, y)) {
                    x++;
                }
                // Reaching the image edge means no clear pixel ended the run, so no module size
                // can be measured.
                if (x == width) {
                    throw NotFoundException.INSTANCE;
                }
                int moduleSize = x - topLeftOnBit[0];
                if (moduleSize == 0) {
                    throw NotFoundException.INSTANCE;
                }
                int top = topLeftOnBit[1];
                int bottom = bottomRightOnBit[1];
                int left = topLeftOnBit[0];
                // Example: left 10, right edge 59 and moduleSize 5 give (59 - 10 + 1) / 5 = 10
                // columns. Integer division drops any partial module.
                int matrixWidth = ((bottomRightOnBit[0] - left) + 1) / moduleSize;
                int matrixHeight = ((bottom - top) + 1) / moduleSize;
                if (matrixWidth <= 0 || matrixHeight <= 0) {
                    throw NotFoundException.INSTANCE;
                }
                // Half a module inward puts each sample at a module centre. With left 10 and
                // moduleSize 5, column 0 is read at x 12 and column 3 at x 27.
                int sampleTop = (moduleSize / 2) + top;
                int sampleLeft = (moduleSize / 2) + left;
                BitMatrix bitMatrix2 = new BitMatrix(matrixWidth, matrixHeight);
                while (row < matrixHeight) {
                    int sampleY = (row * moduleSize) + sampleTop;
                    for (int column = 0; column < matrixWidth; column++) {
                        if (bitMatrix.get((column * moduleSize) + sampleLeft, sampleY)) {
                            bitMatrix2.set(column, row);
                        }
                    }
                    row++;
                }
                decodedResult = decoder.decodeMatrix(bitMatrix2);
                points = NO_POINTS;
            } else {
                BitMatrix bits = domainRecord.getBitMatrix();
                FieldElement detector = new FieldElement(bits, 10);
                TextPosition[] detected = ((Detector) detector.content).detect();
                TextPosition pointA = detected[0];
                TextPosition pointB = detected[1];
                TextPosition pointC = detected[2];
                TextPosition pointD = detected[3];
                ArrayList arrayList = new ArrayList(4);
                // Points 0 and 3 are opposite, as are 1 and 2, so these four pairs are the sides
                // of the quadrilateral.
                arrayList.add(detector.getTransition(pointA, pointB));
                arrayList.add(detector.getTransition(pointA, pointC));
                arrayList.add(detector.getTransition(pointB, pointD));
                arrayList.add(detector.getTransition(pointC, pointD));
                // After sorting with IndexTripleComparator, only the first two sides are used.
                Collections.sort(arrayList, new IndexTripleComparator());
                IndexTriple firstSide = (IndexTriple) arrayList.get(0);
                IndexTriple secondSide = (IndexTriple) arrayList.get(1);
                // Count how often each point ends one of the two shortest sides.
                HashMap pointCounts = new HashMap();
                FieldElement.increment(pointCounts, firstSide.first);
                FieldElement.increment(pointCounts, firstSide.second);
                FieldElement.increment(pointCounts, secondSide.first);
                FieldElement.increment(pointCounts, secondSide.second);
                TextPosition endPoint1 = null;
                TextPosition sharedPoint = null;
                TextPosition endPoint2 = null;
                // HashMap order is arbitrary, so which endpoint lands in endPoint1 or endPoint2
                // varies. orderBestPatterns fixes the order afterwards.
                for (Map.Entry entry : (Set<Map.Entry>) pointCounts.entrySet()) {
                    TextPosition key = (TextPosition) entry.getKey();
                    if (((Integer) entry.getValue()).intValue() == 2) {
                        sharedPoint = key;
                    } else if (endPoint1 == null) {
                        endPoint1 = key;
                    } else {
                        endPoint2 = key;
                    }
                }
                // If the first two sides share no point, as with two opposite sides, every count
                // is 1. sharedPoint then stays null and detection fails.
                if (endPoint1 == null || sharedPoint == null || endPoint2 == null) {
                    throw NotFoundException.INSTANCE;
                }
                TextPosition[] orderedPoints = {endPoint1, sharedPoint, endPoint2};
                // orderBestPatterns rearranges the array in place. The code then uses index 1 as
                // the corner between the other two, as the sampleGrid argument order shows.
                TextPosition.orderBestPatterns(orderedPoints);
                TextPosition cornerA = orderedPoints[0];
                TextPosition cornerB = orderedPoints[1];
                TextPosition cornerC = orderedPoints[2];
                // The fourth corner is the detected point not on the two shortest sides.
                if (pointCounts.containsKey(pointA)) {
                    if (!pointCounts.containsKey(pointB)) {
                        pointA = pointB;
                    } else if (!pointCounts.containsKey(pointC)) {
                        pointA = pointC;
                    } else {
                        pointA = pointD;
                    }
                }
                IndexTriple toCornerC = detector.getTransition(cornerC, pointA);
                IndexTriple toCornerA = detector.getTransition(cornerA, pointA);
                int countC = toCornerC.index;
                // Each transition count is rounded up to even and 2 is added, so 9 becomes 12 and
                // 12 becomes 14.
                int dimensionC = ((countC & 1) == 1 ? countC + 1 : countC) + 2;
                int countA = toCornerA.index;
                int dimensionA = ((countA & 1) == 1 ? countA + 1 : countA) + 2;
                int scaledC = dimensionC * 4;
                int scaledA = dimensionA * 7;
                float pointY = pointA.y;
                float pointX = pointA.x;
                float cornerCY = cornerC.y;
                float cornerCX = cornerC.x;
                float cornerAY = cornerA.y;
                float cornerAX = cornerA.x;
                BitMatrix grid;
                // The symbol is treated as square when neither estimate reaches 7/4 of the other.
                // Example: 12 and 14 give 48 < 98 and 56 < 84, so square. 10 and 26 fail 104 < 70,
                // so rectangular.
                if (scaledC < scaledA && dimensionA * 4 < dimensionC * 7) {
                    // Square symbol.
                    int min = Math.min(dimensionA, dimensionC);
                    // The module size is the B-to-A side length divided by the smaller estimate.
                    float sideLength = FieldElement.distance(cornerB, cornerA);
                    float moduleCount = min;
                    float moduleSize = sideLength / moduleCount;
                    float distanceC = b_2.s(TextPosition.distance(cornerC, pointA));
                    // Each candidate shifts the fourth corner outward along the line from cornerC
                    // (or from cornerA for candidate2), scaled by the module size.
                    TextPosition candidate1 = new TextPosition((pointX - cornerCX) / distanceC * moduleSize + pointX, moduleSize * ((pointY - cornerCY) / distanceC) + pointY);
                    float moduleSize2 = b_2.s(TextPosition.distance(cornerB, cornerC)) / moduleCount;
                    float distanceA = b_2.s(TextPosition.distance(cornerA, pointA));
                    TextPosition candidate2 = new TextPosition((pointX - cornerAX) / distanceA * moduleSize2 + pointX, moduleSize2 * ((pointY - cornerAY) / distanceA) + pointY);
                    // If neither candidate is valid, candidate2 becomes null and the detected
                    // corner is kept. If only one is valid, that one is used.
                    if (!detector.isValid(candidate1)) {
                        if (!detector.isValid(candidate2)) {
                            candidate2 = null;
                        }
                    } else if (detector.isValid(candidate2)) {
                        IndexTriple candidate1ToC = detector.getTransition(cornerC, candidate1);
                        IndexTriple candidate1ToA = detector.getTransition(cornerA, candidate1);
                        int abs = Math.abs(candidate1ToC.index - candidate1ToA.index);
                        IndexTriple candidate2ToC = detector.getTransition(cornerC, candidate2);
                        IndexTriple candidate2ToA = detector.getTransition(cornerA, candidate2);
                        // When both are valid, the candidate whose counts from cornerC and cornerA
                        // are closest to each other wins. A tie keeps candidate1.
                        if (abs <= Math.abs(candidate2ToC.index - candidate2ToA.index)) {
                            candidate2 = candidate1;
                        }
                    } else {
                        candidate2 = candidate1;
                    }
                    if (candidate2 != null) {
                        pointA = candidate2;
                    }
                    IndexTriple finalToC = detector.getTransition(cornerC, pointA);
                    IndexTriple finalToA = detector.getTransition(cornerA, pointA);
                    int max = Math.max(finalToC.index, finalToA.index);
                    // The dimension is the smallest even number above the larger count. Max 12
                    // gives 13, which becomes 14; max 13 gives 14 directly.
                    int dimension = max + 1;
                    if ((dimension & 1) == 1) {
                        dimension = max + 2;
                    }
                    // The corners go to sampleGrid in the order C, B, A, then the fourth, with the
                    // same dimension for both axes.
                    grid = FieldElement.sampleGrid((BitMatrix) detector.image, cornerC, cornerB, cornerA, pointA, dimension, dimension);
                } else {
                    // Rectangular symbol.
                    float moduleSize = (float) FieldElement.distance(cornerB, cornerA) / dimensionC;
                    float distanceC = b_2.s(TextPosition.distance(cornerC, pointA));
                    // Here each side gets its own module size: B-to-A over dimensionC, and B-to-C
                    // over dimensionA.
                    TextPosition candidate1 = new TextPosition((pointX - cornerCX) / distanceC * moduleSize + pointX, moduleSize * ((pointY - cornerCY) / distanceC) + pointY);
                    float moduleSize2 = (float) b_2.s(TextPosition.distance(cornerB, cornerC)) / dimensionA;
                    float distanceA = b_2.s(TextPosition.distance(cornerA, pointA));
                    TextPosition candidate2 = new TextPosition((pointX - cornerAX) / distanceA * moduleSize2 + pointX, moduleSize2 * ((pointY - cornerAY) / distanceA) + pointY);
                    if (!detector.isValid(candidate1)) {
                        if (!detector.isValid(candidate2)) {
                            candidate2 = null;
                        }
                    } else if (detector.isValid(candidate2)) {
                        // When both are valid, the candidate whose counts deviate less in total
                        // from dimensionC and dimensionA wins. A tie keeps candidate1.
                        int abs = Math.abs(dimensionC - detector.getTransition(cornerC, candidate1).index);
                        int error1 = Math.abs(dimensionA - detector.getTransition(cornerA, candidate1).index) + abs;
                        int abs1 = Math.abs(dimensionC - detector.getTransition(cornerC, candidate2).index);
                        if (error1 <= Math.abs(dimensionA - detector.getTransition(cornerA, candidate2).index) + abs1) {
                            candidate2 = candidate1;
                        }
                    } else {
                        candidate2 = candidate1;
                    }
                    if (candidate2 != null) {
                        pointA = candidate2;
                    }
                    IndexTriple finalToC = detector.getTransition(cornerC, pointA);
                    IndexTriple finalToA = detector.getTransition(cornerA, pointA);
                    int finalCountC = finalToC.index;
                    // Unlike the square case, the counts are only rounded up to even, with no 2
                    // added: 15 becomes 16 and 24 stays 24.
                    int dimensionWidth = (finalCountC & 1) == 1 ? finalCountC + 1 : finalCountC;
                    int finalCountA = finalToA.index;
                    int dimensionHeight = (finalCountA & 1) == 1 ? finalCountA + 1 : finalCountA;
                    grid = FieldElement.sampleGrid((BitMatrix) detector.image, cornerC, cornerB, cornerA, pointA, dimensionWidth, dimensionHeight);
                }
                // The reported points follow the same corner order that was passed to sampleGrid.
                points = new TextPosition[]{cornerC, cornerB, cornerA, pointA};
                decodedResult = decoder.decodeMatrix(grid);
            }
            BarcodeFormat aVar = BarcodeFormat.DATA_MATRIX;
            Result eVar = new Result((String) decodedResult.text, (byte[]) decodedResult.rawBytes, points, aVar);
            List list = (List) decodedResult.byteSegments;
            // Metadata entries are added only for values the decoder actually set.
            if (list != null) {
                eVar.putMetadata(ResultMetadataType.BYTE_SEGMENTS, list);
            }
            String str = (String) decodedResult.ecLevel;
            if (str != null) {
                eVar.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, str);
            }
            return eVar;
        } catch (Throwable throwable) {
            // The original throwable is rethrown unchanged, checked or not, and nothing is
            // wrapped. The returned type only lets this throw statement compile.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void reset() {
    }

    /**
     * The cast to T is unchecked and erased at run time, so any Throwable passes through. The
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
