// Stand-in for the chain client library: a block as the node's calls name it.
package org.web3j.protocol.core;

public interface DefaultBlockParameter {
    String getValue();
}
