/*
 * Builds a dependency graph from the component specs of the given sources and extra specs, then
 * rejects duplicate single providers, cycles and unmet required dependencies. Each component gets
 * one LazyProvider. Value components are looked up one per interface through getProvider, and all
 * other components are grouped into per-interface sets returned by getSetProvider. All checks and
 * map filling happen in the constructor; the two lookup methods only read the maps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public class ComponentRuntime
extends ComponentContainerBase {
    public static final int DEFAULT_FLAG = 0;
    /**
     * One lazy provider per component spec, filled only after the cycle check passes; both
     * interface maps below are built from it.
     */
    public final Map<ComponentSpec<?>, LazyProvider<?>> instances = new HashMap<>();
    /**
     * Maps an interface to the provider of the single value component offering it; the graph pass
     * allows at most one per interface.
     */
    public final Map<Class<?>, LazyProvider<?>> providersByInterface = new HashMap<>();
    /**
     * Maps an interface to one lazy provider of the set built from every non-value component
     * offering it.
     */
    public final Map<Class<?>, LazyProvider<Set<?>>> setProvidersByInterface = new HashMap<>();
    /**
     * Registered first as a ready-made component under three interfaces, so other components can
     * depend on it like any other.
     */
    public final EventDispatcher scheduler;

    public ComponentRuntime(Executor executor, Iterable<ComponentSource> sources, ComponentSpec<?> ... extraComponents) {
        this.scheduler = new EventDispatcher(executor);
        ArrayList components = new ArrayList<>();
        components.add(ComponentSpec.forInstance(this.scheduler, EventDispatcher.class, EventSubscriber.class, EventPublisher.class));
        for (ComponentSource source : sources) {
            components.addAll(source.getComponents());
        }
        // Null entries among the extra specs are skipped rather than rejected.
        for (ComponentSpec component : extraComponents) {
            if (component != null) {
                components.add(component);
            }
        }
        // Nodes are keyed by interface plus a set flag; one node is made per component and added
        // under every interface it provides, so the same node can sit in several sets.
        HashMap nodesByKey = new HashMap<>(components.size());
        for (ComponentSpec component : (ArrayList<ComponentSpec>) components) {
            DependencyNode node = new DependencyNode(component);
            for (Iterator interfaces = component.providedInterfaces.iterator(); interfaces.hasNext();) {
                Class anInterface = (Class) interfaces.next();
                boolean isSet = !component.isValueComponent();
                NodeKey key = new NodeKey(anInterface, isSet, null);
                if (!nodesByKey.containsKey(key)) {
                    nodesByKey.put(key, new HashSet<>());
                }
                Set nodes = (Set) nodesByKey.get(key);
                // A value key may hold only one node: two value components both offering Foo throw
                // here, while any number of set components may share a key.
                if (!nodes.isEmpty() && !isSet) {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", anInterface));
                }
                nodes.add(node);
            }
        }
        Iterator nodeSets = nodesByKey.values().iterator();
        while (nodeSets.hasNext()) {
            for (DependencyNode node : (Set<DependencyNode>) nodeSets.next()) {
                for (DependencySpec dependency : node.component.dependencies) {
                    // Only dependencies whose injection is 0 become graph edges, so other kinds
                    // never take part in the cycle check.
                    if (dependency.injection != 0) {
                        continue;
                    }
                    Set providers = (Set) nodesByKey.get(new NodeKey(dependency.targetInterface, dependency.isSetDependency(), null));
                    // A dependency nobody provides adds no edge here; required ones are checked
                    // later against providersByInterface.
                    if (providers == null) {
                        continue;
                    }
                    // Each edge is recorded both ways, so a node knows what it needs and what
                    // needs it.
                    for (DependencyNode provider : (Set<DependencyNode>) providers) {
                        node.dependencies.add(provider);
                        provider.dependents.add(node);
                    }
                }
            }
        }
        // The HashSet merges the copies of a node filed under several keys, so each component is
        // visited once below.
        HashSet allNodes = new HashSet<>();
        for (Set nodes : (Collection<Set>) nodesByKey.values()) {
            allNodes.addAll(nodes);
        }
        HashSet roots = new HashSet<>();
        for (DependencyNode node : (HashSet<DependencyNode>) allNodes) {
            if (node.isRoot()) {
                roots.add(node);
            }
        }
        // Peel off nodes without dependents; any node left over is part of a cycle
        int processed = 0;
        // With A depending on B, only A starts as a root; taking A removes it from B's dependents,
        // B becomes a root, and processed reaches 2. With A and B depending on each other neither
        // starts as a root, so processed stays 0.
        while (!roots.isEmpty()) {
            DependencyNode node = (DependencyNode) roots.iterator().next();
            roots.remove(node);
            processed++;
            for (DependencyNode dependency : node.dependencies) {
                dependency.dependents.remove(node);
                if (dependency.isRoot()) {
                    roots.add(dependency);
                }
            }
        }
        // A count short of the component total means some nodes were never peeled off, and
        // construction falls through to the cycle report.
        if (processed == components.size()) {
            for (ComponentSpec component : (ArrayList<ComponentSpec>) components) {
                // Providers are created only once the graph has passed the cycle check; each
                // factory receives this runtime and the spec.
                this.instances.put(component, new LazyProvider<>(new ComponentInstanceFactory(this, component)));
            }
            for (Map.Entry entry : this.instances.entrySet()) {
                ComponentSpec component = (ComponentSpec) entry.getKey();
                if (!component.isValueComponent()) {
                    continue;
                }
                LazyProvider provider = (LazyProvider) entry.getValue();
                for (Iterator interfaces = component.providedInterfaces.iterator(); interfaces.hasNext();) {
                    Class anInterface = (Class) interfaces.next();
                    this.providersByInterface.put(anInterface, provider);
                }
            }
            for (ComponentSpec<?> component : this.instances.keySet()) {
                for (DependencySpec dependency : component.dependencies) {
                    // A dependency of type 1 must be met by a value provider; set components do
                    // not count, and a miss throws naming the component and the interface.
                    if (dependency.type == 1 && !this.providersByInterface.containsKey(dependency.targetInterface)) {
                        throw new UnsatisfiedDependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.targetInterface));
                    }
                }
            }
            // Set providers are grouped per interface first, then each group is wrapped in a
            // single lazy provider, so every interface has one set source.
            HashMap setProviders = new HashMap<>();
            for (Map.Entry entry : this.instances.entrySet()) {
                ComponentSpec component = (ComponentSpec) entry.getKey();
                if (component.isValueComponent()) {
                    continue;
                }
                LazyProvider provider = (LazyProvider) entry.getValue();
                for (Iterator interfaces = component.providedInterfaces.iterator(); interfaces.hasNext();) {
                    Class anInterface = (Class) interfaces.next();
                    if (!setProviders.containsKey(anInterface)) {
                        setProviders.put(anInterface, new HashSet<>());
                    }
                    ((Set) setProviders.get(anInterface)).add(provider);
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) setProviders.entrySet()) {
                Set providers = (Set) entry.getValue();
                this.setProvidersByInterface.put((Class) entry.getKey(), new LazyProvider<>(new ProviderSetFactory(providers)));
            }
            return;
        }
        ArrayList cyclicComponents = new ArrayList<>();
        for (DependencyNode node : (HashSet<DependencyNode>) allNodes) {
            // Nodes that still have dependents and themselves depend on something are reported as
            // cyclic; the exception carries their specs.
            if (!node.isRoot() && !node.dependencies.isEmpty()) {
                cyclicComponents.add(node.component);
            }
        }
        throw new CyclicDependencyException(cyclicComponents);
    }

    @Override
    public <T> ValueProvider<T> getProvider(Class<T> clazz) {
        Objects.requireNonNull(clazz, "Null interface requested.");
        // Returns null when no value component offers the interface, unlike getSetProvider.
        return (ValueProvider<T>) this.providersByInterface.get(clazz);
    }

    @Override
    public <T> ValueProvider<Set<T>> getSetProvider(Class<T> clazz) {
        LazyProvider provider = this.setProvidersByInterface.get(clazz);
        if (provider != null) {
            return provider;
        }
        // An interface that no set component offers yields a provider of an empty set instead of
        // null.
        return Collections::emptySet;
    }

}
