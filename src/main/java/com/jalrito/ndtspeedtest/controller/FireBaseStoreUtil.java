/*
 * Keeps per-provider totals in the Firestore collection PROVIDER and builds provider keys from
 * server names. updateProvider reads one provider document inside a transaction, raises its
 * download and upload maxima, folds the new test into the running averages, increments the user
 * count and writes the document back. Results and failures are only logged. genKey joins a list of
 * names into one dash-separated key.
 */
package com.jalrito.ndtspeedtest.controller;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jalrito.ndtspeedtest.model.DataProvider;

import java.util.List;

import timber.log.Timber;

public class FireBaseStoreUtil {
    private static String TAG = FireBaseStoreUtil.class.getName();



    public static void updateProvider(String providerId, Long download, Long upload) {

        final DocumentReference providerRef = FirebaseFirestore.getInstance().collection("PROVIDER").document(providerId);

        // Firestore may run this function again if the document changes during the transaction, so
        // every read and write goes through transaction.
        FirebaseFirestore.getInstance().runTransaction(transaction -> {
            DocumentSnapshot snapshot = transaction.get(providerRef);
            DataProvider dataProvider = snapshot.toObject(DataProvider.class);

            if (dataProvider != null) {
                // numUser includes this test. The old count is still needed below to weight the old
                // average.
                int numUser = dataProvider.getNumUser() + 1;
                if (download > dataProvider.getDownloadMAX()) {
                    dataProvider.setDownloadMAX(download);
                }
                if (upload > dataProvider.getUploadMAX()) {
                    dataProvider.setUploadMAX(upload);
                }
                // Example: 3 earlier users averaging 10 and a new download of 30 give (30 + 10 *
                // 3) / 4 = 15. setNumUser comes after both averages so that they still read the
                // old count.
                dataProvider.setDownload((download + dataProvider.getDownload() * dataProvider.getNumUser()) / numUser);
                dataProvider.setUpload((upload + dataProvider.getUpload() * dataProvider.getNumUser()) / numUser);
                dataProvider.setNumUser(numUser);

                Timber.v("updateProviderTransaction" + dataProvider.toJson());

                // Success
                transaction.set(providerRef, dataProvider);
            } else {
                Timber.e(new Exception("FireBaseStoreUtil_updateProvider dataProvider == null"));
            }


            // The returned object becomes the task result. It is null when the document could not
            // be mapped, and the success listener skips that case.
            return dataProvider;
        }).addOnSuccessListener(result -> {
                    if (result != null) {
                        Timber.d("Transaction success: " + result.toJson());
                    }
                })
                .addOnFailureListener(Timber::e);


    }

    /**
     * Example: ["a", "b", "c"] gives "a-b-c". A null or empty list gives an empty string.
     */
    public static String genKey(List<String> nameServer) {
        if (nameServer != null && nameServer.size() > 0) {
            StringBuilder providerKey = new StringBuilder();
            for (int i = 0; i < nameServer.size(); i++) {
                providerKey.append(nameServer.get(i));
                if (i != nameServer.size() - 1) {
                    providerKey.append("-");
                }
            }

            String key = providerKey.toString();
            // Byte length uses the platform default charset. A key of 1500 bytes or more is logged
            // and cut to its first 1499 characters.
            if (key.getBytes().length >= 1500) {
                Timber.e(new Exception("key more than 1500" + key));
                key = key.substring(0, 1499);
            }
            return key;
        }
        return "";
    }


}
