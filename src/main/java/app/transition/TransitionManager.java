/*
 * Animates the changes a caller makes to a view group before its next frame.
 * beginDelayedTransition marks the root as pending and pauses the transitions already running on
 * it. It then runs a clone of the transition and attaches a MultiListener. At the root's next
 * pre-draw the listener runs the clone again, resumes the paused transitions, pairs start values
 * with end values, cancels clashing animators in the same window and creates the new animators. If
 * the root detaches first, the listener undoes the setup instead. The two static collections are
 * shared by every call: one holds the per-thread running lists and the other holds the roots still
 * waiting for their pre-draw.
 */
package app.transition;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import collection.ArrayMap;
import collection.LongSparseArray;
import collection.SimpleArrayMap;

import com.quanedor.christmas.R;

import compat.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TransitionManager {
    /**
     * Used when beginDelayedTransition gets a null transition; it is always cloned before use.
     */
    public static final DefaultTransition defaultTransition = new DefaultTransition();
    
    /**
     * One map per thread, from scene root to the transitions still running on it, kept behind a
     * WeakReference.
     */
    public static final ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions = new ThreadLocal<>();
    /**
     * A root stays here from beginDelayedTransition until its pre-draw or detach, and while it is
     * here a second call for the same root is ignored.
     */
    public static final ArrayList<ViewGroup> pendingSceneRoots = new ArrayList<>();

    /**
     * Does nothing if sceneRoot is already pending or has not been laid out yet, so no transition
     * starts on a root that has never had a layout pass.
     */
    public static void beginDelayedTransition(final ViewGroup sceneRoot, final Transition transition) {
        if (!pendingSceneRoots.contains(sceneRoot)) {
            if (ViewCompat.Api19Impl.isLaidOut(sceneRoot)) {
                pendingSceneRoots.add(sceneRoot);
                // The clone is what later receives the value lists and the end listener, so the
                // shared default and the caller's instance stay unchanged.
                final Transition transitionClone = (transition == null ? defaultTransition : transition).clone();
                final ArrayList<Transition> runningTransitions = getRunningTransitions().getOrDefault(sceneRoot, null);
                // The transitions paused here are resumed in onPreDraw after this one has run, or
                // in onViewDetachedFromWindow.
                if (runningTransitions != null && runningTransitions.size() > 0) {
                    for (final Transition runningTransition : runningTransitions) {
                        runningTransition.pause(sceneRoot);
                    }
                }
                if (transitionClone != null) {
                    // Runs with true here, before the caller's changes, and with false in
                    // onPreDraw, after them. The matching in onPreDraw then reads the transition's
                    // startValues and endValues maps.
                    transitionClone.runTransition(sceneRoot, true);
                }
                // A scene that is still set on the root ends in a NullPointerException
                if ((Scene) sceneRoot.getTag(R.id.transition_current_scene) != null) {
                    throw null;
                }
                sceneRoot.setTag(R.id.transition_current_scene, null);
                if (transitionClone != null) {
                    // A single object serves as both listeners, so whichever of pre-draw or detach
                    // fires first removes both registrations.
                    final MultiListener multiListener = new MultiListener(sceneRoot, transitionClone);
                    sceneRoot.addOnAttachStateChangeListener(multiListener);
                    sceneRoot.getViewTreeObserver().addOnPreDrawListener(multiListener);
                }
            }
        }
    }

    /**
     * Returns this thread's map and creates and stores a new empty one when none exists or the
     * weak reference has been cleared. Entries can be lost once nothing else holds the map; the
     * end listener in onPreDraw keeps a reference to it while its transition runs.
     */
    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        final WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions = TransitionManager.runningTransitions.get();
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions;
        if (runningTransitions == null || (transitions = runningTransitions.get()) == null) {
            transitions = new ArrayMap<>();
            TransitionManager.runningTransitions.set(new WeakReference<>(transitions));
        }
        return transitions;
    }

    /**
     * Waits for the scene root's first pre-draw or its detach from the window, and only one of
     * these does any work.
     */
    public static final class MultiListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
        public final Transition transition;
        public final ViewGroup sceneRoot;

        public MultiListener(final ViewGroup sceneRoot, final Transition transition) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        @Override
        public final boolean onPreDraw() {
            final ViewGroup sceneRoot = this.sceneRoot;
            // Both registrations are removed before anything else, so this body runs at most once
            // per listener.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            // If detach or another path has already taken the root off the pending list, nothing
            // is done and the frame draws as usual.
            if (!pendingSceneRoots.remove(sceneRoot)) {
                return true;
            }
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.getOrDefault(sceneRoot, null);
            ArrayList<Transition> previousRunningTransitions = null;
            // The first transition on a root gets a new list. Otherwise the ones already running
            // are copied before this transition is added, so that only those are resumed below.
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<>();
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                previousRunningTransitions = new ArrayList<>(currentTransitions);
            }
            final Transition transition = this.transition;
            currentTransitions.add(transition);
            // When the transition ends, it is taken out of the root's list and the listener
            // removes itself, so the list holds only unfinished transitions.
            transition.addListener(new TransitionListener() {
                @Override
                public final void onTransitionEnd(Transition transition) {
                    ((ArrayList) runningTransitions.getOrDefault(sceneRoot, null)).remove(transition);
                    transition.removeListener(this);
                }

            });
            transition.runTransition(sceneRoot, false);
            if (previousRunningTransitions != null) {
                for (Transition previousTransition : previousRunningTransitions) {
                    previousTransition.resume(sceneRoot);
                }
            }
            // The two lists are filled in parallel: entry i of startValuesList pairs with entry i
            // of endValuesList, and either side may be null.
            transition.startValuesList = new ArrayList<>();
            transition.endValuesList = new ArrayList<>();
            final TransitionValuesMaps viewValues = transition.startValues;
            final TransitionValuesMaps endValues = transition.endValues;
            // These are copies, so matching can remove entries without changing the transition's
            // own maps.
            final ArrayMap<View, TransitionValues> startValues = new ArrayMap<>((ArrayMap) viewValues.viewValues);
            final ArrayMap<View, TransitionValues> currentValues = new ArrayMap<>((ArrayMap) endValues.viewValues);
            // Each matchOrder entry picks one way of pairing, and a pair found by an earlier pass
            // is removed from both copies so later passes skip it. For example, with matchOrder
            // {3, 1}, a view whose id is the same before and after is paired by id first, and only
            // the views left over are then tried by instance.
            for (int i = 0; i < transition.matchOrder.length; ++i) {
                View view = null;
                switch (transition.matchOrder[i]) {
                    case 1: {
                        // Pairs entries that are the same View object before and after. The loop
                        // walks backwards because removeAt(j) shifts the entries after j.
                        for (int j = startValues.mSize - 1; j >= 0; --j) {
                            final View startView = (View) startValues.keyAt(j);
                            if (startView != null && transition.isValidTarget(startView)) {
                                final TransitionValues end = (TransitionValues) currentValues.remove((Object) startView);
                                if (end != null && transition.isValidTarget(end.view)) {
                                    final TransitionValues start = (TransitionValues) startValues.removeAt(j);
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                }
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Pairs the start view and end view that share a name, but only when both
                        // still have values in the copies.
                        final ArrayMap<String, View> startNames = (ArrayMap<String, View>) viewValues.nameValues;
                        final ArrayMap<String, View> endNames = (ArrayMap<String, View>) endValues.nameValues;
                        for (int mSize3 = startNames.mSize, j2 = 0; j2 < mSize3; ++j2) {
                            final View tp = (View) startNames.valueAt(j2);
                            if (tp != null && transition.isValidTarget(tp)) {
                                view = endNames.getOrDefault((Object) startNames.keyAt(j2), null);
                                if (view != null && transition.isValidTarget(view)) {
                                    final TransitionValues start = (TransitionValues) startValues.getOrDefault(tp, null);
                                    final TransitionValues end = (TransitionValues) currentValues.getOrDefault(view, null);
                                    if (start != null && end != null) {
                                        transition.startValuesList.add(start);
                                        transition.endValuesList.add(end);
                                        startValues.remove(tp);
                                        currentValues.remove(view);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 3: {
                        // Works the same way as the name pass, but keyed by int id from the two
                        // SparseArrays.
                        final SparseArray<View> startIds = (SparseArray<View>) viewValues.idValues;
                        final SparseArray<View> endIds = (SparseArray<View>) endValues.idValues;
                        View tp = null;
                        for (int mSize4 = startIds.size(), k2 = 0; k2 < mSize4; ++k2) {
                            tp = (View) startIds.valueAt(k2);
                            if (tp != null && transition.isValidTarget(tp)) {
                                view = (View) endIds.get(startIds.keyAt(k2));
                                if (view != null && transition.isValidTarget(view)) {
                                    final TransitionValues start = (TransitionValues) startValues.getOrDefault(tp, null);
                                    final TransitionValues end = (TransitionValues) currentValues.getOrDefault(view, null);
                                    if (start != null && end != null) {
                                        transition.startValuesList.add(start);
                                        transition.endValuesList.add(end);
                                        startValues.remove(tp);
                                        currentValues.remove(view);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 4: {
                        final LongSparseArray<View> longArray = (LongSparseArray<View>) viewValues.itemIdValues;
                        final LongSparseArray<View> longArray2 = (LongSparseArray<View>) endValues.itemIdValues;
                        // Pairs views by long item id. gc compacts any pending deletions so that
                        // index n reads the matching key from mKeys.
                        if (longArray.mGarbage) {
                            longArray.gc();
                        }
                        for (int mSize5 = longArray.mSize, n = 0; n < mSize5; ++n) {
                            final View tp = (View) longArray.valueAt(n);
                            if (tp != null && transition.isValidTarget(tp)) {
                                if (longArray.mGarbage) {
                                    longArray.gc();
                                }
                                final View view3 = (View) longArray2.get(longArray.mKeys[n], null);
                                if (view3 != null && transition.isValidTarget(view3)) {
                                    final TransitionValues start = (TransitionValues) startValues.getOrDefault(tp, null);
                                    final TransitionValues end = (TransitionValues) currentValues.getOrDefault(view3, null);
                                    if (start != null && end != null) {
                                        transition.startValuesList.add(start);
                                        transition.endValuesList.add(end);
                                        startValues.remove(tp);
                                        currentValues.remove(view3);
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // Start values left unpaired get a null end, which marks a view that is present only
            // before the change.
            for (int i = 0; i < startValues.mSize; ++i) {
                final TransitionValues transitionValues = (TransitionValues) startValues.valueAt(i);
                if (transition.isValidTarget(transitionValues.view)) {
                    transition.startValuesList.add(transitionValues);
                    transition.endValuesList.add(null);
                }
            }
            // End values left unpaired get a null start, which marks a view that is present only
            // after the change.
            for (int j3 = 0; j3 < currentValues.mSize; ++j3) {
                final TransitionValues transitionValues = (TransitionValues) currentValues.valueAt(j3);
                if (transition.isValidTarget(transitionValues.view)) {
                    transition.endValuesList.add(transitionValues);
                    transition.startValuesList.add(null);
                }
            }
            final SimpleArrayMap<Animator, Transition.AnimationInfo> runningAnimators = Transition.getRunningAnimators();
            final int mSize6 = runningAnimators.mSize;
            final WindowId windowId = sceneRoot.getWindowId();
            // The shared animator map is walked backwards because entries may be removed inside
            // the loop.
            for (int k3 = mSize6 - 1; k3 >= 0; --k3) {
                final Animator animator = (Animator) runningAnimators.keyAt(k3);
                if (animator != null) {
                    final Transition.AnimationInfo animationInfo = (Transition.AnimationInfo) runningAnimators.getOrDefault(animator, null);
                    if (animationInfo != null) {
                        final View view3 = animationInfo.view;
                        // Only animators recorded for the same window as this root are considered.
                        if (view3 != null && animationInfo.windowId instanceof WindowIdImpl && ((WindowIdImpl) animationInfo.windowId).windowId.equals(windowId)) {
                            TransitionValues transitionValues = transition.getTransitionValues(view3, true);
                            TransitionValues viewEndValues = transition.getMatchedTransitionValues(view3, true);
                            // When neither lookup finds values for the animator's view, this
                            // transition's raw end-value map is used instead.
                            if (transitionValues == null && viewEndValues == null) {
                                viewEndValues = (TransitionValues) ((ArrayMap) transition.endValues.viewValues).getOrDefault((Object) view3, null);
                            }
                            // When the old animation is still needed for the new values, it is
                            // cancelled if it is running or started; otherwise its entry is
                            // dropped from the map.
                            if ((transitionValues != null || viewEndValues != null) && animationInfo.transition.isTransitionRequired(animationInfo.values, viewEndValues)) {
                                if (animator.isRunning() || animator.isStarted()) {
                                    animator.cancel();
                                } else {
                                    runningAnimators.remove(animator);
                                }
                            }
                        }
                    }
                }
            }
            // The animators are built from the full value maps and from the paired lists, which
            // are index-aligned.
            transition.createAnimators(sceneRoot, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);
            transition.end();
            // Returning true lets the frame that triggered the transition draw.
            return true;
        }

        @Override
        public final void onViewAttachedToWindow(final View view) {
        }

        @Override
        public final void onViewDetachedFromWindow(final View view) {
            // The root left the window before its pre-draw. The listener unregisters, takes the
            // root off the pending list, resumes the transitions paused for it and stops this
            // transition.
            final ViewGroup viewGroup = this.sceneRoot;
            viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
            viewGroup.removeOnAttachStateChangeListener(this);
            pendingSceneRoots.remove(viewGroup);
            final ArrayList<Transition> list = getRunningTransitions().getOrDefault(viewGroup, null);
            if (list != null && list.size() > 0) {
                for (final Transition transition : list) {
                    transition.resume(viewGroup);
                }
            }
            this.transition.stop(true);
        }
    }
}
