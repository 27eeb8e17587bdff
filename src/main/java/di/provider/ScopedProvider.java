package di.provider;

import javax.inject.Provider;

/**
 * Marker interface for providers.
 */
public interface ScopedProvider extends Provider {}
