// Stand-in for Luban: CompressionPredicate, decides per path whether a file is compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
