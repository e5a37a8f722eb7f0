;; Writes each command-line argument through a PrintWriter proxy whose
;; println is overridden to shout; proxy-super reaches PrintWriter's own.
(ns boot.util)

(let [out (proxy [java.io.PrintWriter] [*out* true]
            (println [x] (proxy-super println (str (.toUpperCase (str x)) "!"))))]
  (doseq [word *command-line-args*]
    (.println out word)))
