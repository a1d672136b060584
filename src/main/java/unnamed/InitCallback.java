package unnamed;

/**
 * What the chat helper hands back from createInitCallback for its set-up; the base helper only
 * keeps it, so it declares no methods.
 */
public interface InitCallback {
}
