/**
 * One-method contract: an implementer receives a URL string and handles downloading and opening
 * the document it points to.
 */
public interface HomeworkAdapterInterface {
    void downloadAndOpenPDF(String url);
}
