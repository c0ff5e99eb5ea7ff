// Stand-in for Luban (top.zibin:Luban): decides which paths are compressed.
package top.zibin.luban;

public interface CompressionPredicate {

    /** True to compress the image at path; false hands the file back as it is. */
    boolean apply(String path);
}
