/*
 * Merges KeyedSource and TransactionListener into one type and adds no members.
 */
package certs.api;

public interface TrustChainCleaner extends KeyedSource, TransactionListener {}
