package com.ralrelix.assetreader.thumbnail;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.BookDetail;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class FileMigrationLoader extends AsyncTaskLoader<Void> {
    private volatile boolean cancelled = false;
    private final String bookDir;
    private final BookDetail resources;

    final class FileNumberComparator implements Comparator<File> {
        private FileNumberComparator() {
        }

        FileNumberComparator(byte b) {
            this();
        }

        @Override
        public final int compare(File file, File file2) {
            long first;
            long second;
            try {
                int key = FirebaseInstanceId$1.subSequence();
                String digits = file.getName().replaceAll(FirebaseInstanceId$1.subSequence(44, key * 2 % key == 0 ? "PI%"
                        : FirebaseInstanceId$1.subSequence(43, "?=kli%s$> sp/5-\u007f\".0'|usoq\"}#p{}.-*),")), "");
                int key1 = FirebaseInstanceId$1.subSequence();
                String digits1 = file2.getName().replaceAll(FirebaseInstanceId$1.subSequence(1947,
                        key1 * 5 % key1 != 0 ? com.radaee.util.c_2.a("\ud827\udf3c", 58) : "GX6"), "");
                first = Long.parseLong(digits);
                second = Long.parseLong(digits1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return file.getName().compareTo(file2.getName());
            }
            return (int) (first - second);
        }
    }

    @Override
    public final Void loadInBackground() {
        return migrateResources();
    }

    public FileMigrationLoader(Context context, BookDetail bookDetail, String str) {
        super(context);
        this.bookDir = str;
        this.resources = bookDetail;
    }

    @Override
    public final void cancelLoadInBackground() {
        this.cancelled = true;
    }

    // Copies the files whose names differ from the expected ones into a new folder,
    // then swaps it in place of the old folder; file3 marks a finished migration.
    private Void migrateResources() {
        if (this.resources == null) {
            return null;
        }
        int key = FirebaseInstanceId$1.subSequence();
        File file = new File(this.bookDir + FirebaseInstanceId$1.subSequence(6, key * 4 % key != 0
                ? com.radaee.util.c_2.a("Mv&t`l*`ecj/qb2`|p6~k9|zuo!", 4) : ")OQ^OI#yfz}sa<"));
        int key1 = FirebaseInstanceId$1.subSequence();
        File file2 = new File(this.bookDir + FirebaseInstanceId$1.subSequence(6, key1 * 4 % key1 == 0
                ? ")OQ^OI#yfz}saL`gwyk\u007f\u007fi3" : FirebaseInstanceId$1.subSequence(36, "55(68:$>>#<;")));
        int key2 = FirebaseInstanceId$1.subSequence();
        File file3 = new File(this.bookDir + FirebaseInstanceId$1.subSequence(3, key2 * 4 % key2 == 0
                ? ",L\\QBJ&~cy`l|Ossx;" : com.radaee.util.c_2.a("\ud86f\udf1f", 82)));
        try {
            if (!file3.exists() && file.exists() && file.isDirectory()) {
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(Arrays.asList(file.listFiles(new FileFilter() {
                    @Override
                    public final boolean accept(File file) {
                        String name = file.getName();
                        int key = FirebaseInstanceId$1.subSequence();
                        if (!name.contains(FirebaseInstanceId$1.subSequence(37, key * 5 % key == 0 ? "kijmmcj"
                                : FirebaseInstanceId$1.subSequence(14, "]W]vq!|y_PlixvMzGGMfa1liO@dsCLVeoWY>")))) {
                            String name1 = file.getName();
                            int key1 = FirebaseInstanceId$1.subSequence();
                            if (!name1.contains(FirebaseInstanceId$1.subSequence(121, key1 * 5 % key1 != 0
                                    ? FirebaseInstanceId$1.subSequence(90, "<?8ldmutqyts'$r(z}uw{*d`hgb1bm`n?bf8oh2")
                                    : "-2.1?-qzhr"))) {
                                return true;
                            }
                        }
                        return false;
                    }
                })));
                Collections.sort(arrayList, new FileNumberComparator((byte) 0));
                if (this.cancelled) {
                    return null;
                }
                if (this.resources.categories.size() == arrayList.size()) {
                    boolean allNamesMatch = false;
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(((File) it.next()).getName());
                    }
                    Iterator<String> it2 = this.resources.categories.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            String next = it2.next();
                            int key3 = FirebaseInstanceId$1.subSequence();
                            if (!arrayList2.contains(next.substring(0, next.indexOf(".")) + FirebaseInstanceId$1.subSequence(110,
                                    key3 * 5 % key3 != 0
                                    ? FirebaseInstanceId$1.subSequence(49, "!q'!%!/*4*-}$3+xp$n}}twe\u007f.x|,|)aa401")
                                    : "`% 6"))) {
                                break;
                            }
                        } else {
                            allNamesMatch = true;
                            break;
                        }
                    }
                    if (!allNamesMatch) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (this.cancelled) {
                                return null;
                            }
                            String str = this.resources.categories.get(i);
                            int key3 = FirebaseInstanceId$1.subSequence();
                            String str2 = str.substring(0, str.indexOf(".")) + FirebaseInstanceId$1.subSequence(363,
                                    key3 * 4 % key3 != 0 ? FirebaseInstanceId$1.subSequence(45, "0Q@") : "e&=)");
                            String name = ((File) arrayList.get(i)).getName();
                            if (!str2.equals(name)) {
                                if (!file2.exists()) {
                                    file2.mkdir();
                                }
                                String str3 = file.getPath() + "/" + name;
                                String str4 = file2.getPath() + "/" + str2;
                                try {
                                    copyRecursively(new File(str3), new File(str4));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    if (!file2.exists()) {
                        try {
                            file3.createNewFile();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                        return null;
                    }
                    if (file2.list().length == arrayList.size()) {
                        file.renameTo(file3);
                        file2.renameTo(file.getAbsoluteFile());
                    }
                    return null;
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    private static void copyRecursively(File file, File file2) throws IOException {
        if (file.isDirectory()) {
            if (!file2.exists()) {
                file2.mkdir();
            }
            for (String str : file.list()) {
                File file3 = new File(file, str);
                copyRecursively(file3, new File(file2, file3.getName()));
            }
            return;
        }
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(bArr);
                    if (read > 0) {
                        fileOutputStream.write(bArr, 0, read);
                    } else {
                        return;
                    }
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            fileInputStream.close();
        }
    }
}
